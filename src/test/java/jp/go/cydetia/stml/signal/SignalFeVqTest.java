/*
 * Turns synthesized speech into SignalFeVq output and checks its framing. espeak-ng writes a WAV,
 * and AudioSystem converts it to 16-bit mono PCM at the test's rate. stream then feeds the PCM in
 * chunks, draining getResult after each. assertMultiframes derives the expected length from the
 * sample count at 8 kHz and checks each multiframe's sync and header bytes plus the two closing
 * bytes. initialize is called again on the same object to switch configuration, and errors are
 * read through getLastError and getErrorParam.
 */
package jp.go.cydetia.stml.signal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignalFeVqTest {
	static final String SENTENCE = "Where is the nearest railway station, please?";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A sentence spoken by espeak-ng, as 16-bit little-endian mono PCM at the given rate. */
	byte[] speech(String text, float rate) throws Exception {
		File wav = tmp.newFile();
		// The process must exit with 0, so espeak-ng has to be installed for these tests to run.
		assertEquals(0, new ProcessBuilder("espeak-ng", "-w", wav.getPath(), text).start().waitFor());
		// The inner stream reads the WAV; the outer one converts it to signed little-endian
		// samples at the rate asked for.
		return AudioSystem.getAudioInputStream(new AudioFormat(rate, 16, 1, true, false),
				AudioSystem.getAudioInputStream(wav)).readAllBytes();
	}

	String config(String lines) throws Exception {
		File f = tmp.newFile();
		// Each config is a fresh temporary properties file, so tests share no settings.
		Files.writeString(f.toPath(), lines);
		return f.getPath();
	}

	/** Feeds the PCM in 3200-byte chunks, the last flagged, and joins every result chunk. */
	static byte[] stream(SignalFeVq fevq, byte[] pcm) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 3200 bytes are 1600 samples, 0.1 s at 16 kHz; the last chunk may be shorter and is the
		// one flagged.
		for (int i = 0; i < pcm.length; i += 3200) {
			int end = Math.min(pcm.length, i + 3200);
			assertTrue(fevq.doDSR212(Arrays.copyOfRange(pcm, i, end), end == pcm.length));
			// One chunk can give none or several result chunks, so getResult is drained until null
			// after every call.
			for (byte[] r; (r = fevq.getResult()) != null;) {
				out.writeBytes(r);
			}
		}
		return out.toByteArray();
	}

	/** 168-byte multiframes (sync, 4-byte header, 24 frames), each header naming the rate; then 4D 78. */
	static void assertMultiframes(byte[] dsr, int samples8k, int rateCode, int headerHigh) {
		// With 200 samples for the first frame and 80 for each further one, 8000 samples give 7800
		// / 80 + 1 = 98 frames, then (98 + 23) / 24 = 5 multiframes, 842 bytes in all.
		int frames = (samples8k - 200) / 80 + 1;
		int multi = (frames + 23) / 24;
		assertEquals(multi * 168 + 2, dsr.length);
		for (int m = 0; m < multi; m++) {
			assertEquals((byte) 0xB2, dsr[m * 168]);
			assertEquals((byte) 0x87, dsr[m * 168 + 1]);
			// The third byte has its top bit set, a multiframe counter in bits 3 to 6 that wraps
			// at 16, and the rate code below; the first multiframe at rate code 3 gives 0x8B.
			assertEquals((byte) (0x80 | ((m + 1) % 16) << 3 | rateCode), dsr[m * 168 + 2]);
			assertEquals((byte) headerHigh, dsr[m * 168 + 3]);
		}
		assertEquals((byte) 0x4D, dsr[dsr.length - 2]);
		assertEquals((byte) 0x78, dsr[dsr.length - 1]);
	}

	@Test
	public void sentenceAt16kHzGivesMultiframes() throws Exception {
		SignalFeVq fevq = new SignalFeVq(ByteOrder.LITTLE_ENDIAN);
		assertTrue(fevq.initialize("src/main/resources/FeVq.properties"));
		byte[] pcm = speech(SENTENCE, 16000);
		byte[] dsr = stream(fevq, pcm);
		// 16 kHz is taken to 8 kHz by every other filtered sample
		assertMultiframes(dsr, (pcm.length / 2 + 1) / 2, 3, 0x00);

		// a new stream starts afresh: the same input gives the same bits, another sentence other payloads
		assertArrayEquals(dsr, stream(fevq, pcm));
		byte[] other = stream(fevq, speech("I would like a cup of coffee, thank you.", 16000));
		// Bytes 6 to 167 skip the first multiframe's sync and header, so only frame payloads are
		// compared.
		assertFalse(Arrays.equals(Arrays.copyOfRange(dsr, 6, 168), Arrays.copyOfRange(other, 6, 168)));
	}

	@Test
	public void configuredRateAndNoiseFlagsReachTheHeader() throws Exception {
		SignalFeVq fevq = new SignalFeVq(ByteOrder.LITTLE_ENDIAN);
		// At 8 kHz nothing is resampled, so every input sample counts; with noise suppression on,
		// the fourth byte is 0x40.
		assertTrue(fevq.initialize(config("fevq.SamplingFrequency=8000\nfevq.NoiseSuppress=true\n")));
		byte[] pcm = speech(SENTENCE, 8000);
		assertMultiframes(stream(fevq, pcm), pcm.length / 2, 0, 0x40);

		// Adding the particle flag makes the fourth byte 0xC0, and 11025 Hz gives rate code 1; for
		// example, 11025 input samples give (int)(11024 / 1.378125) + 1 = 8000.
		assertTrue(fevq.initialize(config("fevq.SamplingFrequency=11025\nfevq.NoiseSuppress=true\nfevq.UsedParticle=true\n")));
		pcm = speech(SENTENCE, 11025);
		// 11025 Hz is resampled to 8 kHz: one output sample each 11025/8000 input samples
		assertMultiframes(stream(fevq, pcm), (int) ((pcm.length / 2 - 1) / (11025 / 8000.0)) + 1, 1, 0xC0);
	}

	@Test
	public void errorsAreReported() throws Exception {
		SignalFeVq fevq = new SignalFeVq(ByteOrder.LITTLE_ENDIAN);
		// Calling doDSR212 before initialize fails with a procedure error.
		assertFalse(fevq.doDSR212(new byte[320], false));
		assertEquals(SignalCommon.ERR_CODE.ERR_PROCEDURE, fevq.getLastError());
		assertNull(fevq.getResult());
		// getResult returning null leaves that error in place.
		assertEquals(SignalCommon.ERR_CODE.ERR_PROCEDURE, fevq.getLastError());

		// 22050 is not an accepted rate, and getErrorParam names the failing key.
		assertFalse(fevq.initialize(config("fevq.SamplingFrequency=22050\n")));
		assertEquals(SignalCommon.ERR_CODE.ERR_INITIALIZE, fevq.getLastError());
		assertEquals("fevq.SamplingFrequency", fevq.getErrorParam());
		// "yes" is not read as a boolean, so UsedParticle is refused.
		assertFalse(fevq.initialize(config("fevq.UsedParticle=yes\n")));
		assertEquals("fevq.UsedParticle", fevq.getErrorParam());

		assertTrue(fevq.initialize("src/main/resources/FeVq.properties"));
		// 321 bytes cannot be whole 16-bit samples; the 320 bytes above failed only because
		// nothing was initialized.
		assertFalse(fevq.doDSR212(new byte[321], false));
		assertEquals(SignalCommon.ERR_CODE.ERR_DATA_BYTES, fevq.getLastError());
	}
}
