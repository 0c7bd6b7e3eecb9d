package jp.go.cydetia.stml.signal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;

public class SignalAdpcmTest {
	/** n samples of a two-tone signal, 16 kHz 16-bit little-endian */
	static byte[] tone(int n) {
		ByteBuffer b = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < n; i++) {
			b.putShort((short) (6000 * Math.sin(2 * Math.PI * 440 * i / 16000) + 3000 * Math.sin(2 * Math.PI * 1250 * i / 16000)));
		}
		return b.array();
	}

	/** RMS of the difference over RMS of the signal, over the first n samples */
	static double relativeError(byte[] pcm, byte[] decoded, int n) {
		ByteBuffer a = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN), b = ByteBuffer.wrap(decoded).order(ByteOrder.LITTLE_ENDIAN);
		double signal = 0, error = 0;
		for (int i = 0; i < n; i++) {
			double x = a.getShort(), y = b.getShort();
			signal += x * x;
			error += (x - y) * (x - y);
		}
		return Math.sqrt(error / signal);
	}

	@Test
	public void toneInChunksAsVoiceTraActSendsItDecodesClosely() {
		// 1.5 s: two full 16 KiB chunks and a tail flagged last, one encoder throughout
		byte[] pcm = tone(24000);
		SignalAdpcm encoder = new SignalAdpcm(ByteOrder.LITTLE_ENDIAN);
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		for (int off = 0; off < pcm.length; off += 16384) {
			int end = Math.min(off + 16384, pcm.length);
			sent.writeBytes(encoder.Encode(Arrays.copyOfRange(pcm, off, end), end == pcm.length));
		}
		assertEquals(pcm.length / 4, sent.size());
		byte[] decoded = new SignalAdpcm(ByteOrder.LITTLE_ENDIAN).Decode(sent.toByteArray());
		assertEquals(pcm.length, decoded.length);
		double error = relativeError(pcm, decoded, 24000);
		System.out.println("ADPCM relative RMS error: " + error);
		assertTrue("relative error " + error, error < 0.05);

		// after the last chunk the encoder starts afresh
		assertArrayEquals(Arrays.copyOf(sent.toByteArray(), 4096), encoder.Encode(Arrays.copyOf(pcm, 16384)));
	}

	@Test
	public void oddChunkLengthIsRefusedUnlessLast() {
		SignalAdpcm encoder = new SignalAdpcm(ByteOrder.LITTLE_ENDIAN);
		byte[] pcm = tone(3);
		assertNull(encoder.Encode(pcm));
		// the last chunk may be odd: three samples take two bytes, the last nibble padded
		byte[] code = encoder.Encode(pcm, true);
		assertEquals(2, code.length);
		byte[] decoded = new SignalAdpcm(ByteOrder.LITTLE_ENDIAN).Decode(code);
		assertEquals(8, decoded.length);
	}
}
