/*
 * Sends text to a speech-synthesis server and keeps the audio that comes back. The text-level
 * SpeechSynthesis builds a user ID and picks ADPCM or non-ADPCM mode from the saved settings. It
 * then hands off to the overload that fills a TaskSS_INContainerData request, which goes through
 * the two-argument overload to the single-argument one. That last overload posts the request XML,
 * moves to another server from ServerList on retryable failures, and decodes the reply into
 * little-endian audio. The url field (setUrl) and mUtteranceId (setUtteranceId) must be set before
 * synthesis, and getResult reads the audio afterwards.
 */
package jp.brarorex.android.naritra;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

import jp.go.cydetia.common.file.Endian.EndianConverter;
import jp.go.cydetia.stml.com.client.ClientComCtrl;
import jp.go.cydetia.stml.com.client.ResponseData;
import jp.go.cydetia.stml.util.CreateID;
import jp.go.cydetia.stml.xml.types.ErrorType;
import jp.go.cydetia.stml.xml.types.SS_OUTType;

/*
 * SSによる音声合成を行うクラスです。
 */
public class SSTest {
    // デバッグフラグ
    private static final boolean DEBUG = false;

    // NICTにアクセスするURLです。(IP,PORT,PATH)
    public String url;

    // サーバエラー発生時に再送を試みるLIMIT回数
    private static final int ERR_COUNT_MAX = 3;

    // 接続先を変えてリトライするエラーコード
    private final String REGEX_ERROR_CODE = "^[SE]-200[0-3](0110|0500|0510|0530)$";

    // 送受信に使用するClass
    private ClientComCtrl mClientComCtrl = null;

    // CreateID.java(userID作成クラス)
    private CreateID m_CreateID = null;
    // サーバーユーティリティ
    public ServerUtility serverUtil = new ServerUtility();

    /**
     * Holds the last audio decoded from a reply, byte-swapped by shorts when the server reported
     * big-endian. It stays null until a reply is decoded and keeps the previous audio when a later
     * request fails.
     */
    private byte[] result = null;

    /**
     * Copied into every request built by the text-level overload and never changed here, so
     * callers set it through setUtteranceId before each request.
     */
    private int mUtteranceId;

    public byte[] getResult() {
        return result;
    }

    /**
     * コンストラクタ
     *
     * @param CreateID
     *            userID作成クラス
     *
     */
    public SSTest(CreateID CreateID) {
        // The ID generator is kept for the later getUserID(6, 3) call. The ClientComCtrl created
        // next is reused for every request and every retry made by this instance.
        m_CreateID = CreateID;
        // ClientComCtrlのインスタンスを生成
        mClientComCtrl = new ClientComCtrl();
    }

    /**
     *
     * UserIDを生成し、SpeechSynthesis()をコールします。
     *
     * @param sInputText
     *            String 合成したい文章
     * @param language
     *            String 文章の言語
     * @param con
     *            Context コンテキスト
     *
     */
    protected void SpeechSynthesis(String sInputText, String language,
            Context con) {
        // serverUtil reads all its settings through this context, so it must be set before
        // getSsSegment and getTraGender are called below.
        serverUtil.setContext(con);
        con.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE);
        // userID作成
        String userID = m_CreateID.getUserID(6, 3);
        Log.d("SSTest", "UserID : " + userID);
        String segment = serverUtil.getSsSegment();
        // A missing segment setting or "ADPCM" selects ADPCM mode. Any other value, including the
        // "RAW" that getSsSegment returns for a stored "PCM", selects non-ADPCM. The voice model
        // sent is the target-side gender: "Male", "Female" or "Unknown".
        if (segment == null || segment.equals("ADPCM")) {
            SpeechSynthesis(userID, sInputText, language, serverUtil.getTraGender(), url, true);
        } else {
            SpeechSynthesis(userID, sInputText, language, serverUtil.getTraGender(), url, false);
        }

    }

    /**
     *
     * SS-INPUTにデータをセットし、SpeechSynthesis()をコールします。
     *
     * @param userID
     *            String ユーザーID
     * @param sInputText
     *            String 合成したい文章
     * @param sLanguageSymbol
     *            String サーバに送信する言語IDを生成
     * @param sVoiceModel
     *            String 音声モデルを分類するため使う
     * @param sURL
     *            String NICTにアクセスするURL
     * @return boolean 合成に成功したら true、失敗したら false
     *
     */
    protected boolean SpeechSynthesis(String userID, String sInputText,
            String sLanguageSymbol, String sVoiceModel, String sURL,
            boolean Mode_ADPCM) {

        // Returns false without any network access when no URL is given, for example when setUrl
        // was never called.
        boolean result = false;
        if (sURL == null || sURL.length() == 0) {
            return result;
        }
        try {
            // SS_INデータ 格納用
            TaskSS_INContainerData SS_INData = new TaskSS_INContainerData();

            // Input Languageの追加
            SS_INData.AddSS_IN(sLanguageSymbol);

            // Voiceブロックの追加
            SS_INData.AddVoice(sVoiceModel, 30, true, null);

            // Urlをセット
            SS_INData.setURL(sURL);

            SS_INData.setUserID(userID);

            // InputTextFormatの追加
            SS_INData.AddgInputTextFormat("SurfaceForm");

            // Both settings are read fresh from the preferences on each call.
            String dividRecog = serverUtil.getDividRecog();
            String segment = serverUtil.getSsSegment();

            // When a value is stored (the getter defaults to "16K"), the fixed lowercase "16k" is
            // sent instead of the stored text.
            if (dividRecog != null) {
                // OutputAudioFormatの追加
                SS_INData.AddOutputAudioFormat(Mode_ADPCM, segment, false,
                        "16k");

            } else
                // OutputAudioFormatの追加
                SS_INData.AddOutputAudioFormat(Mode_ADPCM, segment, false,
                        dividRecog);

            // Each non-empty line becomes one sentence. For example, "Hello\r\nWorld\n\n" splits
            // into "Hello\r" and "World" because split drops trailing empty strings; the "\r" is
            // stripped and two sentences are added. Blank lines in the middle are skipped, and
            // null text adds a single empty sentence.
            if (sInputText != null) {
                // テキストを改行で区切る
                String[] sSentences = sInputText.split("\n");
                // 区切ったテキストを順に追加
                for (int i = 0; i < sSentences.length; i++) {
                    sSentences[i] = sSentences[i].replaceAll("\n", "");
                    sSentences[i] = sSentences[i].replaceAll("\r", "");

                    if (sSentences[i].length() > 0) {
                        SS_INData.AddSentence(sSentences[i]);
                    }
                }
            } else {
                SS_INData.AddSentence("");
            }
            // UtteranceIDをセット
            SS_INData.setUtteranceID(mUtteranceId);
            // SS_INDataの情報がすべて入力されているかチェックし、入力されていない
            // 必須項目があれば例外を送出する。すべて入力されていればtrueを返す
            if (SS_INData.isSetComplete()) {

                // The returned ErrorType is ignored, so this method reports true once a complete
                // request has gone through the exchange, even if the server answered with an
                // error.
                SpeechSynthesis(SS_INData, false);

                return true;
            }
        } catch (Exception ie) {
            // Any exception, including one from isSetComplete, ends here and makes the method
            // return false.
            ie.printStackTrace();
        }

        // 失敗した場合、falseを返す
        return result;
    }

    /**
     *
     * FlagDivisionがfalseならSpeechSynthesis(TaskSS_INContainerData)を直接呼び、
     * trueなら何もしません。
     *
     * @param SS_INData
     *            TaskSS_INContainerData SS_INデータ
     * @param FlagDivision
     *            boolean 音声合成を分割するかを決めるbool値
     * @return SS 送られてきたSTMLメッセージのError要素。エラーが無い場合null
     *
     */
    protected ErrorType SpeechSynthesis(TaskSS_INContainerData SS_INData,
            boolean FlagDivision) {

        ErrorType Error = null;

        // 音声合成を分割しない
        if (!FlagDivision) {
            Error = SpeechSynthesis(SS_INData);
        }

        return Error;

    }

    /**
     *
     * SS_INデータを元に、ネットワークを介してサーバにRequest送信し、
     * SS_OUTデータを受信します
     *
     * @param SS_INData
     *            TaskSS_INContainerData SS_INデータ
     * @return 送られてきたSTMLメッセージのError要素。エラーが無い場合null
     *
     */
    protected ErrorType SpeechSynthesis(TaskSS_INContainerData SS_INData) {

        ErrorType error = null;

        // 音声合成に要した時間
        long lExecuteTime = 0;

        // SS_OUTデータ格納用
        TaskSS_OUTContainerData SS_OUTData = new TaskSS_OUTContainerData();

        // サーバーからのレスポンス
        ResponseData resData = null;

        // Makes at most ERR_COUNT_MAX (3) attempts. A server error whose code matches
        // REGEX_ERROR_CODE, a timeout, a missing resource or an unknown host switches SS_INData to
        // a new server from ServerList and tries again. Any other exception or error code stops at
        // once. A null URL, which changeServerUrl returns once the list is used up, also ends the
        // loop.
        for (int i = 0; i < ERR_COUNT_MAX; i++) {
            if (SS_INData.getURL() == null) {
                break;
            }
            try {
                // The response carries the reply XML, parsed next, and the audio bytes, which are
                // read through getBinary after the loop.
                resData = mClientComCtrl.request(SS_INData.getURL(),
                        SS_INData.getXMLString());
                // 結果が存在する場合
                SS_OUTData.setSS_OUTXMLString(resData.getXML());
                // After the loop, error holds the last server error seen and resData the last
                // response received.
                if (SS_OUTData.getSTML().hasError()) {

                    error = SS_OUTData.getSTML().getError();

                    // The code is tested against REGEX_ERROR_CODE: S or E, "-200", a digit 0 to 3,
                    // then 0110, 0500, 0510 or 0530. So "E-20010500" retries, while "E-20040500"
                    // stops.
                    String code = error.getCode().getValue();
                    Log.d("VoiceTra", "MTTest#SplitTranslate"
                            + " : error=" + code + " : "
                            + error.getExplanation().getValue());
                    // エラーコードからリトライする。
                    if (code.matches(REGEX_ERROR_CODE)) {
                        // 接続先を変える
                        SS_INData.setURL(ServerList.changeServerUrl());
                    } else {
                        break;
                    }
                } else {
                    // エラーが何もない場合
                    break;
                }
            } catch (SocketTimeoutException e1) {
                // 接続先を変える
                SS_INData.setURL(ServerList.changeServerUrl());
            } catch (FileNotFoundException e) {
                // 接続先を変える
                SS_INData.setURL(ServerList.changeServerUrl());
            } catch (UnknownHostException e2) {
                // 接続先を変える
                SS_INData.setURL(ServerList.changeServerUrl());
            } catch (Exception e) {
                // どれにも当てはまらない場合、リトライしない。
                break;
            }
        }

        // Decodes whatever SS_OUTData holds after the loop. Exceptions here are swallowed, which
        // leaves result unchanged and returns the loop's error.
        try {
            // OUTDATAからendianの取得
            // デフォルトはlittleendien
            ByteOrder audioEndian = ByteOrder.LITTLE_ENDIAN;

            SS_OUTType SS_OUT = SS_OUTData.getSS_OUT();
            String sAudioEndian = "";

            if (SS_OUT != null) {
                sAudioEndian = SS_OUT.getOutputAudioFormat().getEndian()
                        .toString();

                // Only an endian of "BIG", in any case, triggers conversion; anything else keeps
                // the little-endian default.
                if (sAudioEndian.toUpperCase().equals("BIG")) {
                    audioEndian = ByteOrder.BIG_ENDIAN;
                }
                byte[] soundData = resData.getBinary();

                if (audioEndian == ByteOrder.BIG_ENDIAN) {

                    // bigEndianのときは変換します。
                    soundData = EndianConverter
                            .ConvertShort(soundData, audioEndian);
                }

                // 音声データを取り出す
                SS_OUTData.setSoundData(soundData);

                // これが最後の分かを保存
                SS_OUTData.setLastTaskFlag();

                // URLの取得
                SS_OUTData.setURL(SS_INData.getURL());
                // Stored before the timing figures are computed, so the audio is kept even if the
                // sampling-frequency lookup below throws.
                this.result = soundData;
                // サンプリングレートが16ksか確認
                // 音声時間を計算(合成音の再生時間(msec))
                long lUtteranceTime = 0;

                // Works out playback time in ms from the byte count: 32 bytes per ms when the
                // frequency text contains "16", otherwise 16. For example, 64000 bytes give 2000
                // ms in the first case and 4000 ms in the second.
                if (SS_OUTData.getSS_OUT().getOutputAudioFormat()
                        .getSamplingFrequency().toString().indexOf("16") >= 0) {
                    lUtteranceTime = soundData.length / 32;
                } else {
                    lUtteranceTime = soundData.length / 16;
                }
                // リアルタイムファクターを計算 ((msec)/(msec))
                double dTTS_RTF = (double) lExecuteTime / lUtteranceTime;
                SS_OUTData.setRTF(dTTS_RTF);
                SS_OUTData.setUtteranceTime(lUtteranceTime);
                SS_OUTData.setExecuteTime(lExecuteTime);

            }
        } catch (Exception e) {
        }

        return error;
    }

    /**
     * 接続先のURLを指定します。
     *
     * @param customizedUrl
     *            カスタマイズするURL
     */
    public void setUrl(String customizedUrl) {
        // Affects only later calls of the text-level SpeechSynthesis. Retries inside a request
        // take their URLs from ServerList without touching this field.
        this.url = customizedUrl;
    }

    /**
     * 音声ID指定
     *
     * @param id
     *            発話ID
     */
    public void setUtteranceId(int id) {
        mUtteranceId = id;
    }
}
