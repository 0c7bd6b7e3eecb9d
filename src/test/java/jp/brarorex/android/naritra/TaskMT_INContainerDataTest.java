/*
 * Builds machine-translation requests in TaskMT_INContainerData and checks them three ways. A full
 * request is generated by XMLProcessor and parsed back field by field. An overridden Translate has
 * its output written by doMachineTranslation into a separate STML. A request with no MT_IN makes
 * the completeness check throw. Each test makes its own container, so no state passes between
 * them.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.go.cydetia.stml.xml.XMLProcessor;
import jp.go.cydetia.stml.xml.altova.xml.XmlException;
import jp.go.cydetia.stml.xml.types.MT_INType;
import jp.go.cydetia.stml.xml.types.STMLType;

import org.junit.Test;

public class TaskMT_INContainerDataTest {

	/** MTTest.Translate の組み立て: 認識結果の文を付け、XMLProcessor で文字列にして読み戻す。 */
	@Test
	public void requestSurvivesGenerateAndParse() throws Exception {
		// The fragment's Duration attribute travels with the sentence, so the parsed request later
		// carries "1.5" on its s element.
		ResultSentence sr = new ResultSentence("<s Duration=\"1.5\">こんにちは</s>");
		TaskMT_INContainerData mt = new TaskMT_INContainerData();
		mt.AddMT_IN(1, "ja", "en", "Dictation", "Travel");
		mt.setURL("http://localhost/");
		mt.AddgInputTextFormat("SurfaceForm");
		mt.AddgOutputTextFormat("SurfaceForm");
		mt.setUtteranceID(1234);
		mt.setUserID("P-T-x");
		mt.AddSentence(sr.getSentences()[0]);
		// Completeness is checked only after the URL, both text formats, the utterance ID, the
		// user and a sentence are all set.
		assertTrue(mt.isSetComplete());

		String xml = new XMLProcessor().generate(mt.getSTML());
		// The generated XML must fit on one line; on failure the assertion prints the XML itself.
		assertFalse(xml, xml.contains("\n"));
		assertEquals(xml, mt.getXMLString());
		STMLType back = new XMLProcessor().parse(xml);
		assertEquals("P-T-x", back.getUser().getID().toString());
		assertEquals(1, back.getUser().getIDCount());
		assertEquals(1234, back.getUtteranceID().intValue());
		// Version is never set here, so "1.0" comes from the container itself.
		assertEquals("1.0", back.getVersion().toString());
		MT_INType in = back.getMT_IN();
		assertEquals("ja", in.getSourceLanguage().toString());
		assertEquals("en", in.getTargetLanguage().toString());
		assertEquals("SurfaceForm", in.getOutputTextFormat().getForm().toString());
		assertEquals("こんにちは", in.gets().getValue().toString());
		assertEquals("1.5", in.gets().getDuration().toString());
	}

	/** Translate を持つ側の翻訳: MT_IN の文と言語から作った MT_OUT が outputSTML に入る。 */
	@Test
	public void machineTranslationFillsTheOutput() throws Exception {
		TaskMT_INContainerData mt = new TaskMT_INContainerData() {
			@Override
			protected String Translate(String sText, String sSourceLanguage, String sTargetLanguage) {
				// Putting the target language in brackets before the text shows which language
				// doMachineTranslation passed in.
				return "[" + sTargetLanguage + "] " + sText;
			}
		};
		mt.AddMT_IN(1, "ja", "en", "Dictation", "Travel");
		mt.AddSentence("こんにちは");
		// An empty STML of version 1.0 is the output that doMachineTranslation fills; it starts
		// with no MT_OUT.
		STMLType out = new XMLProcessor().parse("<STML Version=\"1.0\"></STML>");
		mt.doMachineTranslation(mt.getSTML(), out);
		assertEquals("en", out.getMT_OUT().getTargetLanguage().toString());
		assertEquals("[en] こんにちは", out.getMT_OUT().getNBest().gets().getValue().toString());
	}

	/** 言語が無ければ getSourceLanguage が投げ、Translate は送らずに終わる。 */
	@Test(expected = XmlException.class)
	public void isSetCompleteThrowsWithoutLanguage() throws Exception {
		TaskMT_INContainerData mt = new TaskMT_INContainerData();
		mt.setURL("http://localhost/");
		mt.setUtteranceID(1);
		mt.AddgInputTextFormat("SurfaceForm");
		mt.AddgOutputTextFormat("SurfaceForm");
		mt.AddSentence("x");
		// No MT_IN was added, so there is no source language to read.
		mt.isSetComplete();
	}
}
