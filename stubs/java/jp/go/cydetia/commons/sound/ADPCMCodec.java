package jp.go.cydetia.commons.sound;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * STAND-IN for the outside ADPCM codec, which can't be had here: a 4-bit IMA/DVI ADPCM codec.
 * 16-bit PCM in, two codes a byte (the earlier sample in the low nibble), no block headers. The
 * encoder and the decoder each carry their state from call to call; reset starts afresh. Only 4
 * bits is supported (other bits give null). The G.711 pair takes and gives one µ-law code per
 * 16-bit word: law 0, µ-law, is the only law here.
 */
public class ADPCMCodec {
	private static final int[] STEP = { 7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31,
			34, 37, 41, 45, 50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230,
			253, 279, 307, 337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282,
			1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358,
			5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350,
			22385, 24623, 27086, 29794, 32767 };

	private static final int[] INDEX = { -1, -1, -1, -1, 2, 4, 6, 8 };

	// 予測値とステップ番号 (符号化側と復号側)
	private int[] m_Enc = new int[2];
	private int[] m_Dec = new int[2];

	public void setLaw(int law) {
		// µ-law (0) のみ
	}

	public byte[] encode(byte[] pcm, ByteOrder order, short bits, boolean reset) {
		if (bits != 4) {
			return null;
		}
		if (reset) {
			m_Enc = new int[2];
		}
		ByteBuffer in = ByteBuffer.wrap(pcm).order(order);
		int samples = pcm.length / 2;
		byte[] out = new byte[(samples + 1) / 2];
		for (int i = 0; i < samples; i++) {
			int code = code(m_Enc, in.getShort());
			out[i / 2] |= (i % 2 == 0) ? code : code << 4;
		}
		return out;
	}

	public byte[] decode(byte[] adpcm, ByteOrder order, short bits, boolean reset) {
		if (bits != 4) {
			return null;
		}
		if (reset) {
			m_Dec = new int[2];
		}
		ByteBuffer out = ByteBuffer.allocate(adpcm.length * 4).order(order);
		for (byte b : adpcm) {
			out.putShort((short) next(m_Dec, b & 0x0F));
			out.putShort((short) next(m_Dec, (b >> 4) & 0x0F));
		}
		return out.array();
	}

	public ByteBuffer encodeForG711(ByteBuffer ulaw, short bits, boolean reset) {
		ByteBuffer pcm = ByteBuffer.allocate(ulaw.remaining()).order(ByteOrder.LITTLE_ENDIAN);
		while (ulaw.remaining() >= 2) {
			pcm.putShort((short) ulawToLinear(ulaw.getShort() & 0xFF));
		}
		return ByteBuffer.wrap(encode(pcm.array(), ByteOrder.LITTLE_ENDIAN, bits, reset));
	}

	public ByteBuffer decodeForG711(ByteBuffer adpcm, short bits, boolean reset) {
		byte[] codes = new byte[adpcm.remaining()];
		adpcm.get(codes);
		ByteBuffer pcm = ByteBuffer.wrap(decode(codes, ByteOrder.LITTLE_ENDIAN, bits, reset)).order(ByteOrder.LITTLE_ENDIAN);
		ByteBuffer out = ByteBuffer.allocate(pcm.capacity());
		while (pcm.hasRemaining()) {
			out.putShort((short) linearToUlaw(pcm.getShort()));
		}
		out.flip();
		return out;
	}

	/** 1サンプルを符号化し、復号側と同じく状態を進める */
	private static int code(int[] state, int sample) {
		int step = STEP[state[1]];
		int diff = sample - state[0];
		int code = 0;
		if (diff < 0) {
			code = 8;
			diff = -diff;
		}
		for (int bit = 4; bit > 0; bit >>= 1, step >>= 1) {
			if (diff >= step) {
				code |= bit;
				diff -= step;
			}
		}
		next(state, code);
		return code;
	}

	private static int next(int[] state, int code) {
		int step = STEP[state[1]];
		int diff = step >> 3;
		if ((code & 4) != 0) diff += step;
		if ((code & 2) != 0) diff += step >> 1;
		if ((code & 1) != 0) diff += step >> 2;
		state[0] = Math.max(-32768, Math.min(32767, state[0] + ((code & 8) != 0 ? -diff : diff)));
		state[1] = Math.max(0, Math.min(88, state[1] + INDEX[code & 7]));
		return state[0];
	}

	private static int ulawToLinear(int ulaw) {
		ulaw = ~ulaw & 0xFF;
		int linear = ((((ulaw & 0x0F) << 3) + 0x84) << ((ulaw >> 4) & 7)) - 0x84;
		return (ulaw & 0x80) != 0 ? -linear : linear;
	}

	private static int linearToUlaw(int linear) {
		int sign = linear < 0 ? 0x80 : 0;
		linear = Math.min(Math.abs(linear), 32635) + 0x84;
		int exponent = 7;
		for (int mask = 0x4000; (linear & mask) == 0 && exponent > 0; mask >>= 1) {
			exponent--;
		}
		return ~(sign | (exponent << 4) | ((linear >> (exponent + 3)) & 0x0F)) & 0xFF;
	}
}
