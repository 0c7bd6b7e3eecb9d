/*
 * Streams two seconds of seeded Gaussian noise with a tone burst through SignalNoiseSuppress and
 * reads it back in 160-sample frames. It checks that the noise drops more than tenfold while the
 * tone stays well above it, and that a later short stream comes out whole. The second test walks
 * the error reporting: use before initialize, an out-of-range parameter, a malformed index file, a
 * missing config, and odd-length input.
 */
package jp.go.cydetia.stml.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignalNoiseSuppressTest {
	static final String CONFIG = "src/main/resources/ns/NoiseSuppress.properties";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Root mean square of the samples from index from up to, but not including, to.
	 */
	static double rms(short[] x, int from, int to) {
		double e = 0;
		for (int i = from; i < to; i++)
			e += (double) x[i] * x[i];
		return Math.sqrt(e / (to - from));
	}

	@Test
	public void toneInWhiteNoiseComesOutInFramesWithTheNoiseLowered() {
		int n = 32000;	// 2 s at 16 kHz; a 1 kHz tone from 0.5 s to 0.9 s
		short[] in = new short[n];
		// A fixed seed makes the noise, and so the outcome, the same on every run.
		Random random = new Random(1);
		ByteBuffer bytes = ByteBuffer.allocate(2 * n).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < n; i++) {
			// Samples 8000 to 14399 hold the tone, 0.5 s to 0.9 s at 16 kHz, at amplitude 8000
			// over noise of standard deviation 1000.
			double tone = (i >= 8000 && i < 14400) ? 8000 * Math.sin(2 * Math.PI * 1000 * i / 16000.0) : 0;
			in[i] = (short) (tone + 1000 * random.nextGaussian());
			bytes.putShort(in[i]);
		}
		SignalNoiseSuppress ns = new SignalNoiseSuppress(ByteOrder.LITTLE_ENDIAN);
		assertTrue(ns.initialize(CONFIG));
		// 4000 bytes are 2000 samples, so the 64000 bytes go in as 16 chunks and only the
		// sixteenth is flagged last.
		for (int off = 0; off < 2 * n; off += 4000)	// streamed in chunks, the last one flagged
			assertTrue(ns.doNoiseSuppress(Arrays.copyOfRange(bytes.array(), off, off + 4000), off + 4000 == 2 * n));

		short[] out = new short[n];
		int got = 0;
		// Each frame is 320 bytes, or 160 samples, copied into out at the running offset got.
		for (byte[] frame; (frame = ns.getResult()) != null; got += 160) {
			assertEquals(320, frame.length);
			ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(out, got, 160);
		}
		// 32000 samples make exactly 200 frames of 160.
		assertEquals(n, got);	// the tail is flushed too
		// Noise is measured from sample 17600, at 1.1 s, which leaves 0.2 s after the tone ends.
		double noiseIn = rms(in, 17600, n), noiseOut = rms(out, 17600, n);
		assertTrue(noiseIn + " -> " + noiseOut, noiseOut < noiseIn / 10);
		assertTrue("tone kept: " + rms(out, 8000, 14400), rms(out, 8000, 14400) > 10 * noiseOut);

		// a next stream shorter than the initial noise frames comes out whole, in one short frame
		assertTrue(ns.doNoiseSuppress(new byte[200], true));
		// 200 bytes are 100 samples, returned as they came in a single frame.
		assertEquals(200, ns.getResult().length);
		assertNull(ns.getResult());
	}

	File write(String name, String text) throws IOException {
		File file = tmp.newFile(name);
		try (FileWriter w = new FileWriter(file)) {
			w.write(text);
		}
		return file;
	}

	@Test
	public void reportsErrors() throws IOException {
		SignalNoiseSuppress ns = new SignalNoiseSuppress(ByteOrder.LITTLE_ENDIAN);
		// Before initialize, doNoiseSuppress fails with a procedure error, and the following
		// getResult keeps that error.
		assertFalse(ns.doNoiseSuppress(new byte[2], false));
		assertEquals(SignalCommon.ERR_CODE.ERR_PROCEDURE, ns.getLastError());
		assertNull(ns.getResult());
		assertEquals(SignalCommon.ERR_CODE.ERR_PROCEDURE, ns.getLastError());

		// A particle count of 0 fails initialization, and getErrorParam names that key.
		assertFalse(ns.initialize(write("range.properties", "ns.ParticleNum=0\n").getPath()));
		assertEquals(SignalCommon.ERR_CODE.ERR_INITIALIZE, ns.getLastError());
		assertEquals("ns.ParticleNum", ns.getErrorParam());

		// an index file of one row instead of 512
		File index = write("index.txt", "0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0\n");
		// The config sets only the index file name, pointing it at the one-row file, so that key
		// is the one reported.
		assertFalse(ns.initialize(write("index.properties", "ns.CompIndexFileName=" + index.getPath() + "\n").getPath()));
		assertEquals("ns.CompIndexFileName", ns.getErrorParam());

		// an unreadable config takes the defaults, and the default index file is not in the working directory
		assertFalse(ns.initialize("no/such/config"));
		assertEquals("ns.CompIndexFileName", ns.getErrorParam());

		assertTrue(ns.initialize(CONFIG));
		// Three bytes cannot be whole 16-bit samples, so the input is refused even after a good
		// initialize.
		assertFalse(ns.doNoiseSuppress(new byte[3], false));
		assertEquals(SignalCommon.ERR_CODE.ERR_DATA_BYTES, ns.getLastError());
	}
}
