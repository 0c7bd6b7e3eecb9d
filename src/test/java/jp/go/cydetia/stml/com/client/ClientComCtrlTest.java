/*
 * Runs ClientComCtrl against StmlServer, started once for the class. It reads the access URL
 * through the plain exchange, then sends one utterance as an XML part followed by audio parts out
 * of order under a session cookie. It also checks how request answers two bad paths, and a 404
 * from a separate local HttpServer.
 */
package jp.go.cydetia.stml.com.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import jp.go.cydetia.stml.signal.SignalAdpcm;
import stmlserver.StmlServer;

public class ClientComCtrlTest {
	/**
	 * Base URL of the server, set once in startServer and read by every test.
	 */
	static String sBase;

	@BeforeClass
	public static void startServer() throws Exception {
		sBase = StmlServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StmlServer.stop();
	}

	/** The access URL from the information server, through the plain (no MIME) exchange */
	static String accessUrl() throws Exception {
		String xml = new ClientComCtrl().requestNoMime(sBase + "/STML/Information",
				"<request><Command>getAll</Command></request>").getXML();
		// The information reply must hold the URL followed by a numeric time; group 1 is the URL
		// with its trailing slash.
		Matcher m = Pattern.compile("<url>(http://localhost:\\d+/STML/[0-9a-f]+/)</url><time>\\d+</time>").matcher(xml);
		assertTrue(xml, m.find());
		return m.group(1);
	}

	@Test
	public void streamedUtteranceGoesAsXmlThenAudioPartsInOneSession() throws Exception {
		String url = accessUrl();
		ClientComCtrl client = new ClientComCtrl();
		// This first part opens the session, declaring little-endian ADPCM audio at 16K and up to
		// 11 results.
		String xml = client.request(url + "/n1", "<STML UtteranceID=\"7\"><User ID=\"P-T-x\"/><SR_IN MaxNBest=\"11\" Language=\"ja\">"
				+ "<InputAudioFormat Audio=\"ADPCM\" Endian=\"Little\" SamplingFrequency=\"16K\"/></SR_IN></STML>").getXML();
		assertTrue(xml, xml.contains("UtteranceID=\"7\"") && !xml.contains("Error"));
		// The reply set a cookie, which this client sends with its later audio requests.
		assertNotNull("session cookie", client.m_Cookie);

		// 0.5 s of a loud tone, ADPCM in two chunks; the second arrives first, as two uploads may
		ByteBuffer pcm = ByteBuffer.allocate(16000).order(ByteOrder.LITTLE_ENDIAN);
		// 16000 bytes are 8000 samples, 0.5 s at 16 kHz, of a 440 Hz sine at amplitude 16000.
		for (int i = 0; pcm.hasRemaining(); i++) {
			pcm.putShort((short) (16000 * Math.sin(2 * Math.PI * 440 * i / 16000)));
		}
		SignalAdpcm adpcm = new SignalAdpcm(ByteOrder.LITTLE_ENDIAN);
		byte[] first = adpcm.Encode(Arrays.copyOfRange(pcm.array(), 0, 8192));
		// 8192 bytes are the first 4096 samples; only the second chunk is flagged last, so the
		// encoder ends its stream there.
		byte[] second = adpcm.Encode(Arrays.copyOfRange(pcm.array(), 8192, 16000), true);
		client.request(url + "/n3", second);
		client.request(url + "/n2", first);
		// The closing request carries no body; its reply holds one result for the whole 0.5 s
		// despite the reversed uploads.
		xml = client.request(url + "/n4last").getXML();
		assertTrue(xml, xml.contains("<NBest Order=\"1\" Score=\"0.9\"><s>speech of 0.5 seconds, loud</s>"));

		// another client has no session, so no audio came
		xml = new ClientComCtrl().request(url + "/n2last").getXML();
		assertTrue(xml, xml.contains("<Code>E-20010900</Code>"));
	}

	@Test
	public void status800GivesNullAnd500Throws() throws Exception {
		// request returns null here instead of throwing.
		assertNull(new ClientComCtrl().request(sBase + "/STML/0a1b/", "<STML/>"));
		try {
			new ClientComCtrl().request(sBase + "/STML/no-such-path", "<STML/>");
			// AssertionError is not a MalformedURLException, so it escapes the catch and fails the
			// test when nothing was thrown.
			throw new AssertionError("500 did not throw");
		} catch (MalformedURLException expected) {
		}
	}

	/**
	 * The timeout fails the test instead of letting it hang if request kept sending after the 404.
	 */
	@Test(timeout = 10000)
	public void otherStatusThrowsInsteadOfSendingAgain() throws Exception {
		// the stand-in answers no 404, so a server of its own does
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Port 0 lets the system pick a free port, read back from getAddress below.
		server.createContext("/", ex -> {
			// A length of -1 sends the 404 with no body.
			ex.sendResponseHeaders(404, -1);
			ex.close();
		});
		server.start();
		try {
			new ClientComCtrl().request("http://127.0.0.1:" + server.getAddress().getPort() + "/STML/", "<STML/>");
			throw new AssertionError("404 did not throw");
		} catch (MalformedURLException expected) {
		} finally {
			// Stopping with no delay in finally frees the port whether or not the assertion
			// failed.
			server.stop(0);
		}
	}
}
