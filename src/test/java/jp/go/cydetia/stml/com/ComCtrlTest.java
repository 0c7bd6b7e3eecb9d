/*
 * Round-trips messages through ComCtrl.send and receive over byte streams. An empty send gives
 * zero bytes, which read back as a reply with no XML and no binary. A send of XML plus one binary
 * part reads back intact. The same body cut short makes receive return false.
 */
package jp.go.cydetia.stml.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ComCtrlTest {
	/** Only a body cut short asks for a resend; an empty body is a reply without parts. */
	@Test
	public void receiveIsFalseOnlyForACutBody() throws Exception {
		ComCtrl com = new ComCtrl();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null XML with an empty part list writes nothing at all.
		com.send(out, null, new ArrayList<byte[]>());
		assertEquals(0, out.size());
		ComData empty = new ComData();
		assertTrue(com.receive(new ByteArrayInputStream(out.toByteArray()), empty));
		assertNull(empty.getXML());
		assertNull(empty.getBinary());

		ArrayList<byte[]> bins = new ArrayList<byte[]>();
		bins.add(new byte[] { 0, 13, 10, 45, 45, (byte) 0xff });
		// The stream is reused, but the first send wrote nothing, so body below holds only this
		// message with its Japanese text and one binary part.
		com.send(out, "<STML>日本語</STML>", bins);
		byte[] body = out.toByteArray();
		ComData whole = new ComData();
		assertTrue(com.receive(new ByteArrayInputStream(body), whole));
		assertEquals("<STML>日本語</STML>", whole.getXML());
		assertArrayEquals(bins.get(0), whole.getBinary());
		// Dropping the last 20 bytes cuts the body short, which receive reports with false.
		assertFalse(com.receive(new ByteArrayInputStream(Arrays.copyOf(body, body.length - 20)), new ComData()));
	}
}
