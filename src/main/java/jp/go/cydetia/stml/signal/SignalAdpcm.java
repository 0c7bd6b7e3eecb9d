/*
 * Converts audio to and from 4-bit ADPCM using ADPCMCodec. The endian constructor selects linear
 * PCM in that byte order, and the no-argument constructor selects one-byte G.711 samples.
 * Successive calls form one stream: m_DoReset tells the codec to restart its state on the first
 * chunk, and it is set again after a chunk marked last.
 */
package jp.go.cydetia.stml.signal;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import jp.go.cydetia.common.LicenseManager.SimpleLicenseCertification;
import jp.go.cydetia.commons.sound.ADPCMCodec;

public class SignalAdpcm {
	protected boolean m_IsLinear = true;
	protected ByteOrder m_Endian = null;
	protected ADPCMCodec m_Codec = new ADPCMCodec();
	protected boolean m_DoReset = true;

	public SignalAdpcm() {
		m_IsLinear = false;
		SimpleLicenseCertification.isCertification();
	}

	/**
	 * @param endian
	 *            データバッファのエンディアン
	 */
	public SignalAdpcm(ByteOrder endian) {
		m_Endian = endian;
		m_IsLinear = true;
		SimpleLicenseCertification.isCertification();
	}

	public byte[] Encode(byte[] rawData) {
		return Encode(rawData, false);
	}

	public byte[] Encode(byte[] rawData, boolean isLastData) {
		byte[] retVal = null;
		
		if(m_IsLinear && (m_Endian == null)){
			return retVal;
		}

		if (m_IsLinear) {
			// A non-final linear chunk must be a multiple of 4 bytes, otherwise null is returned
			// and the reset flag is left unchanged; for example 6 bytes gives 6 % 4 = 2 and null.
			if (isLastData || (rawData.length % 4) == 0) {
				retVal = m_Codec.encode(rawData, m_Endian, (short) 4, m_DoReset);
			}
		} else {
			if (isLastData || (rawData.length % 2) == 0) {
				// Each G.711 byte is sign-extended into a 16-bit slot, so 100 bytes become a
				// 200-byte buffer, and flip limits the codec to just those slots.
				ByteBuffer dataBuf = ByteBuffer.allocate(rawData.length * 2);
				for (int i = 0; i < rawData.length; i++) {
					dataBuf.putShort((short) rawData[i]);
				}
				((Buffer) dataBuf).flip();
				m_Codec.setLaw(0);
				retVal = m_Codec.encodeForG711(dataBuf, (short) 4, m_DoReset).array();
			}
		}

		if (retVal != null) {
			m_DoReset = false;
		}

		if (isLastData) {
			m_DoReset = true;
		}

		return retVal;
	}

	public byte[] Decode(byte[] adpcmData, boolean isLastData) {
		byte[] retVal = null;
		
		if(m_IsLinear && (m_Endian == null)){
			return retVal;
		}
		
		if (m_IsLinear) {
			retVal = m_Codec.decode(adpcmData, m_Endian, (short) 4, m_DoReset);
		} else {
			ByteBuffer dataBuf = ByteBuffer.wrap(adpcmData);
			m_Codec.setLaw(0);
			dataBuf = m_Codec.decodeForG711(dataBuf, (short) 4, m_DoReset);
			// The decoded 16-bit slots are narrowed back to one byte each, which halves the
			// length.
			byte[] ulawData = new byte[dataBuf.remaining() / 2];
			for (int i = 0; i < ulawData.length; i++) {
				ulawData[i] = (byte) dataBuf.getShort();
			}
			retVal = ulawData;
		}

		if (retVal != null) {
			m_DoReset = false;
		}

		if (isLastData) {
			m_DoReset = true;
		}

		return retVal;
	}

	public byte[] Decode(byte[] adpcmData) {
		return Decode(adpcmData, false);
	}
}
