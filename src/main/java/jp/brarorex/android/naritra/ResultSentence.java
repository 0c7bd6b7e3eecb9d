/*
 * Holds a list of SentenceType hypotheses taken from plain text, from an <s> XML fragment or from
 * a parsed NBest, and turns them back into an XML fragment or concatenated text. The string
 * constructor and getXmlString mirror each other: the fragment is wrapped in STML, SR_OUT and
 * NBest tags to be parsed, and the generated document is cut back to its <s> elements.
 */
package jp.brarorex.android.naritra;

import java.io.IOException;

import jp.go.cydetia.stml.xml.XMLProcessor;
import jp.go.cydetia.stml.xml.types.NBestType;
import jp.go.cydetia.stml.xml.types.SR_OUTType;
import jp.go.cydetia.stml.xml.types.STMLType;
import jp.go.cydetia.stml.xml.types.SentenceType;

public class ResultSentence
{
    private static final boolean DEBUG = false;

    /**
     * One shared static processor serves both the string constructor and parseSTML.
     */
    private static XMLProcessor xmlProcessor = new XMLProcessor();
    private SentenceType mSentences[];

    /**
     * @param inputText
     *            Be that it is a simple text, be that it is SentenceType XML
     */
    public ResultSentence(String inputText)
    {
        // 入力文（XMLの場合）
        inputText = inputText.trim();
        // matches needs the whole trimmed string to be one <s ...>...</s> run. Because . does not
        // cross line breaks, input spanning several lines is stored as plain text instead.
        if (inputText.matches("<s[\\s>].*</s>"))
        {
            try
            {
                String snipet = "<STML><SR_OUT><NBest>" + inputText + "</NBest></SR_OUT></STML>";
                STMLType stmlData = xmlProcessor.parse(snipet);
                setNBest(stmlData.getSR_OUT().getNBest());
            }
            catch (Exception ExceptionData)
            {
                ExceptionData.printStackTrace();
            }
            return;
        }
        // 入力文（プレーンテキストの場合）
        else
        {
            // Plain text becomes a single sentence; for example, "hello" gives one SentenceType
            // whose value is "hello".
            mSentences = new SentenceType[1];
            mSentences[0] = new SentenceType();
            mSentences[0].setValue(inputText);
        }
    }

    /**
     * @param nbestData
     *            nbest data
     */
    public ResultSentence(NBestType nbestData)
    {
        try
        {
            setNBest(nbestData);
        }
        catch (Exception ExceptionData)
        {
            ExceptionData.printStackTrace();
        }
    }

    /**
     * 認識結果XMLと認識結果テキスト を指定
     *
     * @param inputText
     *            認識結果テキスト
     * @param xmlString
     *            認識結果XML
     */
    public ResultSentence(String inputText, String xmlString)
    {
        // The XML form wins whenever it is present; the text is used only when xmlString is null.
        this(xmlString != null ? xmlString : inputText);
    }

    private void setNBest(NBestType nbest) throws Exception
    {
        mSentences = new SentenceType[nbest.getsCount()];
        for (int i = 0; i < mSentences.length; i++)
        {
            mSentences[i] = nbest.getsAt(i);
        }
    }

    public String getXmlString()
    {
        String partialXml = null;
        try
        {
            // NBest
            NBestType nbest = new NBestType();
            for (SentenceType sentence : mSentences)
            {
                nbest.adds(sentence);
            }
            // SR_OUT
            SR_OUTType srOut = new SR_OUTType();
            srOut.addNBest(nbest);

            // STML
            STMLType stml = new STMLType();
            stml.addSR_OUT(srOut);

            String xml = new XMLProcessor().generate(stml);
            // Removes everything up to and including the opening NBest tag, then the closing tag
            // and all that follows, leaving only the serialized sentences; on an IOException null
            // is returned.
            partialXml = xml.replaceFirst("^.*<NBest.*?>", "");
            partialXml = partialXml.replaceFirst("</NBest>.*$", "");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return partialXml;
    }

    public SentenceType[] getSentences()
    {
        return mSentences;
    }

    /**
     * テキストとして結果取得
     */
    @Override
    public String toString()
    {
        String result = "";
        // Values are joined with no separator, so hypotheses "a" and "b" give "ab".
        for (SentenceType sentence : mSentences)
        {
            result += sentence.getValue().toString();
        }
        return result;
    }

    public static STMLType parseSTML(String xml) throws IOException
    { return xmlProcessor.parse(xml); }
}
