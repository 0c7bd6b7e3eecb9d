/*
 * Starts StmlServer and lets PrivateClientComCtrl find its access URL from the base path. It then
 * sends a translation request built by TaskMT_INContainerData and reads the result back through
 * ResultSentence. The server is stopped in finally even when an assertion fails.
 */
package jp.go.cydetia.stml.com.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import jp.brarorex.android.naritra.AppTestRunner;
import jp.brarorex.android.naritra.ResultSentence;
import jp.brarorex.android.naritra.TaskMT_INContainerData;
import jp.go.cydetia.stml.xml.XMLProcessor;
import stmlserver.StmlServer;

/** Robolectric: PrivateClientComCtrl logs through android.util.Log */
@RunWith(AppTestRunner.class)
public class PrivateClientComCtrlTest {
	@Test
	public void findsItsAccessUrlThenTranslatesThroughIt() throws Exception {
		String base = StmlServer.start();
		try {
			PrivateClientComCtrl client = new PrivateClientComCtrl(base + "/STML");
			// isServerConnect must report true before any request is sent.
			assertTrue(client.isServerConnect());

			TaskMT_INContainerData mt = new TaskMT_INContainerData();
			mt.AddMT_IN(1, "ja", "en", "Dictation", "Travel");
			mt.AddgInputTextFormat("SurfaceForm");
			mt.AddgOutputTextFormat("SurfaceForm");
			mt.setUserID("P-T-x");
			mt.AddSentence("こんにちは");
			// An empty path is passed, so the request goes to the access URL the client found.
			String xml = client.request("", mt.getXMLString()).getXML();
			// ResultSentence turns the NBest of the parsed MT_OUT into its text, which carries the
			// target-language prefix.
			assertEquals("[en] こんにちは", new ResultSentence(new XMLProcessor().parse(xml).getMT_OUT().getNBest()).toString());
		} finally {
			StmlServer.stop();
		}
	}
}
