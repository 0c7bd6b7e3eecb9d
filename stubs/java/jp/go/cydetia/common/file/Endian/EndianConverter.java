package jp.go.cydetia.common.file.Endian;

import java.nio.ByteOrder;

/**
 * STAND-IN for the outside byte-order helper, which can't be had here.
 */
public class EndianConverter {
	/**
	 * 16-bit samples in the order from, returned little-endian: each byte pair is swapped when from
	 * is big-endian. An odd last byte stays as it is.
	 */
	public static byte[] ConvertShort(byte[] data, ByteOrder from) {
		byte[] out = data.clone();
		if (from == ByteOrder.BIG_ENDIAN) {
			for (int i = 0; i + 1 < out.length; i += 2) {
				out[i] = data[i + 1];
				out[i + 1] = data[i];
			}
		}
		return out;
	}
}
