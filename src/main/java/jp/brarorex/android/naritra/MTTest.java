/*
 * Sends a sentence to a translation server and keeps the result. Callers set the source and target
 * languages, the input sentence, the server URL and the utterance id, then call start. start
 * checks the input and the language pair, derives a user id from the request category, and passes
 * down a chain of Translate overloads that fill in defaults. The last overload builds an MT_IN
 * request container and hands it to SplitTranslate, which sends it in up to three attempts,
 * switches servers on some failures, and stores the parsed translation for getResult.
 */
package jp.brarorex.android.naritra;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import jp.go.cydetia.stml.com.client.ClientComCtrl;
import jp.go.cydetia.stml.com.client.ResponseData;
import jp.go.cydetia.stml.util.CreateID;
import jp.go.cydetia.stml.xml.XMLProcessor;
import jp.go.cydetia.stml.xml.types.ErrorType;
import jp.go.cydetia.stml.xml.types.STMLType;
import jp.go.cydetia.stml.xml.types.SentenceType;

/*
 * 音声翻訳周辺クラスと機械翻訳部分とをつなぐクラス
 */
public class MTTest
{
    private static final boolean DEBUG = false;
    private static final boolean DEBUG_ERR = false;
    /**
     * Upper bound on request attempts in SplitTranslate, counting the first one; each server
     * switch uses up one attempt.
     */
    private static final int ERR_COUNT_MAX = 3;

    /**
     * 翻訳要求送信先
     */
    private String url;

    /**
     * 音声ID
     */
    private int mUtteranceId;

    /**
     * 認識結果文
     */
    private ResultSentence mInputSentence;

    /**
     * 翻訳結果文
     */
    private ResultSentence mResult;

    /**
     * 翻訳元言語
     */
    private String mSourceLanguage;
    public String getSourceLanguage()
    {
        return mSourceLanguage;
    }
    public void setSourceLanguage(String language)
    {
        mSourceLanguage = language;
    }
    private String mTargetLanguage;
    public String getTargetLanguage()
    {
        return mTargetLanguage;
    }
    public void setTargetLanguage(String language)
    {
        mTargetLanguage = language;
    }

    public void setInputSentence(ResultSentence resultSentence)
    {
        mInputSentence = resultSentence;
    }

    private CreateID m_CreateID = null;
    private ClientComCtrl mClientComCtrl;
    private int maxNBest = 1;


    /**
     * The CreateID is kept to derive the user id in start; one ClientComCtrl created here carries
     * every request of this instance.
     */
    public MTTest(CreateID CreateID)
    {
        m_CreateID = CreateID;
        mClientComCtrl = new ClientComCtrl();
    }

    public void start(String RequestCategoryName, Context con)
    {
        // Nothing is sent for a missing or empty input, and mResult is not cleared, so getResult
        // still returns any earlier translation.
        if (mInputSentence == null || mInputSentence.toString().length() == 0)
        {
            return;
        }
        // 翻訳可能判断
        if (!LanguageSettings.isAbleToTranslate(mSourceLanguage, mTargetLanguage))
        {
            return;
        }
        String sURL;
        String sSourceLanguage;
        String sTargetLanguage;
        String sDomain = "Travel";

        ServerUtility serverUtil = new ServerUtility();
        serverUtil.setContext(con);
        con.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE);
        sURL = url;
        sSourceLanguage = getSourceLanguage();
        sTargetLanguage = getTargetLanguage();
        sDomain = "Travel";

        // 音声認識結果から翻訳
        int iServerIF = 6;
        // Maps the request category to the first argument of getUserID: SR gives 1, MTRIREKI 2, MT
        // 3, MTTEXT 5, anything else 6. equals is called on the category itself, so a null
        // category throws.
        if(RequestCategoryName.equals(VoiceTraConst.REQCODE_SR)){
            iServerIF = 1;
        }else if(RequestCategoryName.equals(VoiceTraConst.REQCODE_MTRIREKI)){
            iServerIF = 2;
        }else if(RequestCategoryName.equals(VoiceTraConst.REQCODE_MTTEXT)){
            iServerIF = 5;
        }else if(RequestCategoryName.equals(VoiceTraConst.REQCODE_MT)){
            iServerIF = 3;
        }else{
            //未知のカテゴリー
            iServerIF = 6;
        }
        String userID = m_CreateID.getUserID(iServerIF, 3);
        Log.d("MTTest", "UserID : " + userID);
        // The boolean from Translate is dropped; the outcome is read afterwards through getResult,
        // which is null when no attempt succeeded.
        Translate(userID, mInputSentence.getSentences(), sURL, sSourceLanguage, sTargetLanguage, sDomain);
    }

    /**
     * 大分類：翻訳(MT_IN形式) XMLライブラリ対応版
     */
    protected boolean Translate(String userID, SentenceType[] sInputSentence, String sURL, String sSourceLanguage, String sTargetLanguage, String sDomain)
    {
        // The overloads add defaults one per step: MT panel flag true, then task "Dictation", then
        // no back translation, ending in the nine-argument version.
        return Translate(userID, sInputSentence, sURL, sSourceLanguage, sTargetLanguage, sDomain, true);
    }

    /**
     * 大分類：翻訳(MT_IN形式) XMLライブラリ対応版
     */
    protected boolean Translate(String userID, SentenceType[] sInputSentence, String sURL, String sSourceLanguage, String sTargetLanguage, String sDomain, boolean bMTPanelOn)
    {
        return Translate(userID, sInputSentence, sURL, sSourceLanguage, sTargetLanguage, sDomain, "Dictation", bMTPanelOn);
    }

    /**
     * 大分類：翻訳(MT_IN形式) XMLライブラリ対応版
     */
    protected boolean Translate(String userID, SentenceType[] sInputSentence, String sURL, String sSourceLanguage, String sTargetLanguage, String sDomain, String sTask, boolean bMTPanelOn)
    {
        return Translate(userID, sInputSentence, sURL, sSourceLanguage, sTargetLanguage, sDomain, sTask, bMTPanelOn, false);
    }

    /**
     * 大分類：翻訳(MT_IN形式) XMLライブラリ対応版
     */

    protected boolean Translate(
            String userID, SentenceType[] sInputSentence, String sURL, String sSourceLanguage, String sTargetLanguage, String sDomain, String sTask, boolean bMTPanelOn, boolean bBackTranslation)
    {
        // Returns true as soon as SplitTranslate has run, whatever the server answered; false only
        // when the container reports incomplete data or building it throws.
        try
        {
            // リクエストとして送出するMT-INのXMLを作成
            // XMLにて翻訳要求
            TaskMT_INContainerData taskMT_IN_Data = new TaskMT_INContainerData();
            if (bBackTranslation)
            {
                taskMT_IN_Data.setBackTranslation();
            }
            taskMT_IN_Data.AddMT_IN(maxNBest, sSourceLanguage, sTargetLanguage, sTask, sDomain);
            taskMT_IN_Data.setURL(sURL);
            taskMT_IN_Data.AddgInputTextFormat("SurfaceForm");
            taskMT_IN_Data.AddgOutputTextFormat("SurfaceForm");
            taskMT_IN_Data.setUtteranceID(mUtteranceId);
            taskMT_IN_Data.setUserID(userID);
            // Each hypothesis is added as its own sentence in array order; a null array throws
            // here and is caught below, giving false.
            for (int i = 0; i < sInputSentence.length; i++)
            {
                taskMT_IN_Data.AddSentence(sInputSentence[i]);
            }

            if (taskMT_IN_Data.isSetComplete())
            {
                SplitTranslate(taskMT_IN_Data);
                return true;
            }
            else
            {
                System.out.println("MT_IN is Abnormal XML data format");
            }

        }
        catch (Exception ExceptionData)
        {
            ExceptionData.printStackTrace();
        }

        return false;
    }



    /**
     * MT_INわけTranslate
     */
    synchronized protected ErrorType SplitTranslate(TaskMT_INContainerData taskMT_IN_Data) {
        // Synchronized so that concurrent calls on one instance do not interleave their writes to
        // mResult; mResult is cleared first so that a failed run leaves null rather than an older
        // translation.
        ErrorType Error_MT_OUT = null;
        mResult = null;

        // The loop ends after ERR_COUNT_MAX attempts, on success, on an error code outside
        // REGEX_ERROR_CODE, on any unlisted exception, or once the URL becomes null. Example: a
        // timeout switches server; the second attempt returns S-20010500, which matches, so the
        // server switches again; the third attempt ends the loop whatever it returns.
        for (int retryCount = 0; retryCount < ERR_COUNT_MAX && taskMT_IN_Data.getURL() != null; retryCount++) {
            try {
                ResponseData response = mClientComCtrl.request(taskMT_IN_Data.getURL(), taskMT_IN_Data.getXMLString());
                XMLProcessor xmlProcessor = new XMLProcessor();
                STMLType stmlData = xmlProcessor.parse(response.getXML());

                // エラーでなければNBestを返す
                if (!stmlData.hasError()) {
                    // mResult was cleared above; only a response without an error sets it.
                    mResult =  new ResultSentence(stmlData.getMT_OUT().getNBest());
                    break;

                } else {
                    // The last error seen is what the method returns. A null return also covers
                    // runs ended by an exception, so check getResult to learn whether translation
                    // succeeded.
                    Error_MT_OUT = stmlData.getError();
                    // The code is tested against REGEX_ERROR_CODE, an anchored pattern: S or E, a
                    // dash, 2000 to 2003, then one of four fixed four-digit suffixes.
                    String ErrorCodeValue = Error_MT_OUT.getCode().getValue();

                    // エラーがURL関係でないならエラーを返す
                    // エラーコードの正規表現検索
                    if (!ErrorCodeValue.matches(REGEX_ERROR_CODE)) {
                        break;
                    } else {
                        // 接続先を切り替えて再試行
                        taskMT_IN_Data.setURL(ServerList.changeServerUrl());
                    }
                }
            } catch (SocketTimeoutException e) {
                // Timeouts, missing resources and unresolved hosts all take the next server URL,
                // and the attempt counter still advances.
                taskMT_IN_Data.setURL(ServerList.changeServerUrl());
            } catch (FileNotFoundException e) {
                taskMT_IN_Data.setURL(ServerList.changeServerUrl());
            } catch (UnknownHostException e) {
                taskMT_IN_Data.setURL(ServerList.changeServerUrl());

            } catch (Exception e) {
                // Any other exception, a parse failure included, ends the loop with mResult left
                // null.
                break;
            }
        }
        return Error_MT_OUT;
    }

    // 接続先を切り替えて再試行するエラーコード
    private final String REGEX_ERROR_CODE = "^[SE]-200[0-3](0110|0500|0510|0530)$";


    public ResultSentence getResult()
    {
        return mResult;
    }

    public void setURL(String customizeUrl)
    {
        url = customizeUrl;
    }

    /**
     * 音声IDを設定
     * @param id
     */
    public void setUtteranceId(int id)
    {
        mUtteranceId = id;
    }

}
