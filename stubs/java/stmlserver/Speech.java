package stmlserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.w3c.dom.Element;

import jp.go.cydetia.stml.com.ComCtrl;
import jp.go.cydetia.stml.signal.SignalAdpcm;

/**
 * The stand-in's SR and SS. Speech recognition can't be had here, so SR answers an N-best list
 * worked out from the audio it was sent (its length and loudness, in words). SS speaks with
 * Debian's espeak-ng. Audio is 16 kHz mono 16-bit little-endian, RAW or ADPCM (the project's
 * SignalAdpcm).
 */
class Speech {
	static final int RATE = 16000;

	/** SR_OUT for the audio parts in order, or Error E-20010900 when no audio came */
	static String recognise(Element srIn, Collection<byte[]> parts) {
		ByteArrayOutputStream pcm = new ByteArrayOutputStream();
		if (srIn != null) {
			boolean adpcm = "ADPCM".equalsIgnoreCase(StmlServer.child(srIn, "InputAudioFormat").getAttribute("Audio"));
			SignalAdpcm codec = new SignalAdpcm(ByteOrder.LITTLE_ENDIAN);
			for (byte[] part : parts) {
				pcm.writeBytes(adpcm ? codec.Decode(part) : part);
			}
		}
		ByteBuffer buf = ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		int samples = buf.remaining() / 2;
		if (samples == 0) {
			return StmlServer.error("E-20010900", "no audio");
		}
		double sum = 0;
		while (buf.remaining() >= 2) {
			double v = buf.getShort();
			sum += v * v;
		}
		double db = 10 * Math.log10(sum / samples / (32768.0 * 32768.0) + 1e-12);
		String loudness = db < -40 ? "quiet" : db < -20 ? "moderate" : "loud";
		double seconds = (double) samples / RATE;
		String length = String.format(Locale.ROOT, "%.1f", seconds);
		String[] nbest = { "speech of " + length + " seconds, " + loudness, loudness + " speech of " + length + " seconds",
				"speech of about " + Math.round(seconds) + " seconds" };
		int max = srIn.hasAttribute("MaxNBest") ? Integer.parseInt(srIn.getAttribute("MaxNBest")) : nbest.length;
		StringBuilder sb = new StringBuilder("<SR_OUT Language=\"" + StmlServer.esc(srIn.getAttribute("Language")) + "\">");
		for (int i = 0; i < Math.min(max, nbest.length); i++) {
			sb.append("<NBest Order=\"" + (i + 1) + "\" Score=\"" + (9 - i) / 10.0 + "\"><s>" + nbest[i] + "</s></NBest>");
		}
		return sb.append("</SR_OUT>").toString();
	}

	/** SS_OUT for the text; the audio, RAW or ADPCM as OutputAudioFormat asks, goes into audio */
	static String synthesise(Element ssIn, String text, List<byte[]> audio) throws IOException, InterruptedException, UnsupportedAudioFileException {
		String language = ssIn.getAttribute("Language");
		// espeak-ng の声は言語名の先頭2文字 (zhS は zh)
		Process p = new ProcessBuilder("espeak-ng", "-v", language.substring(0, Math.min(2, language.length())).toLowerCase(Locale.ROOT),
				"--stdout", text).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		p.getOutputStream().close();
		byte[] wav = ComCtrl.readAll(p.getInputStream());
		if (p.waitFor() != 0) {
			throw new IOException("espeak-ng failed for " + language);
		}
		// 16 kHz mono 16-bit little-endian
		byte[] pcm = AudioSystem.getAudioInputStream(new AudioFormat(RATE, 16, 1, true, false),
				AudioSystem.getAudioInputStream(new ByteArrayInputStream(wav))).readAllBytes();
		String format = StmlServer.child(ssIn, "OutputAudioFormat").getAttribute("Audio");
		boolean adpcm = "ADPCM".equalsIgnoreCase(format);
		audio.add(adpcm ? new SignalAdpcm(ByteOrder.LITTLE_ENDIAN).Encode(pcm, true) : pcm);
		return "<SS_OUT Language=\"" + StmlServer.esc(language) + "\"><OutputAudioFormat Audio=\"" + (adpcm ? "ADPCM" : "RAW")
				+ "\" Endian=\"Little\" SamplingFrequency=\"16k\"/></SS_OUT>";
	}
}
