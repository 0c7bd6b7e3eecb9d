/*
 * Copies a complete speech-synthesis request with the TaskSS_INContainerData copy constructor and
 * reads each part back from the copy, showing that the copy holds the original's URL and SS_IN
 * content.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.assertEquals;

import jp.go.cydetia.stml.xml.types.SS_INType;

import org.junit.Test;

public class TaskSS_INContainerDataTest {

	/** SSTest の組み立て (性別、30歳、ネイティブ、IDなし) を写すと、声・URL・形式・文がそろって写る。 */
	@Test
	public void copyKeepsTheWholeRequest() throws Exception {
		TaskSS_INContainerData org = new TaskSS_INContainerData();
		org.AddSS_IN("ja");
		org.AddVoice("Male", 30, true, null);
		org.setURL("http://localhost/");
		org.AddgInputTextFormat("SurfaceForm");
		org.AddOutputAudioFormat(true, "ADPCM", false, "16k");
		org.AddSentence("こんにちは");

		TaskSS_INContainerData copy = new TaskSS_INContainerData(org);
		assertEquals("http://localhost/", copy.getURL());
		SS_INType in = copy.getSS_IN();
		assertEquals(30, in.getVoice().getAge().getValue());
		// The boolean native flag comes back on the voice as the string "yes".
		assertEquals("yes", in.getVoice().getNative().getValue());
		assertEquals("Male", in.getVoice().getGender().getValue());
		assertEquals("ADPCM", in.getOutputAudioFormat().getAudio().getValue());
		assertEquals("こんにちは", in.gets().getValue().getValue());
	}
}
