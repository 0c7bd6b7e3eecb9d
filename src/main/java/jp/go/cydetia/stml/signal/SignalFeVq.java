/*
 * Runs DSR processing on 16-bit PCM supplied in chunks, with settings loaded from a config file
 * into the FeVqProperties singleton. initialize must succeed first. doDSR212 then feeds samples,
 * and on the last chunk it flushes and starts a fresh DSR. getResult hands back output frames one
 * at a time in the order they were produced. Every public call except getLastError and
 * getErrorParam resets m_ErrorCode, so it describes only the most recent call.
 */
package jp.go.cydetia.stml.signal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import jp.go.cydetia.common.LicenseManager.SimpleLicenseCertification;
import jp.go.cydetia.stml.signal.fevq.FeVqProperties;
import jp.go.cydetia.stml.signal.fevq.dsr.DSR;

public class SignalFeVq {
	protected ByteOrder m_Endian = null;
	protected DSR m_DSR = null;
	protected ArrayList<byte[]> m_OutputDataBuffer;
	protected SignalCommon.ERR_CODE m_ErrorCode;

	/**
	 * @param endian
	 *            データバッファのエンディアン
	 */
	public SignalFeVq(ByteOrder endian) {
		m_Endian = endian;
		m_ErrorCode = SignalCommon.ERR_CODE.NO_ERROR_CODE;
		SimpleLicenseCertification.isCertification();
	}

	public boolean initialize(String configFileName) {
		boolean retVal;

		m_ErrorCode = SignalCommon.ERR_CODE.NO_ERROR_CODE;

		FeVqProperties feVqProp = FeVqProperties.getInstance();

		if (!feVqProp.Initialize(configFileName)) {
			m_ErrorCode = SignalCommon.ERR_CODE.ERR_INITIALIZE;
			retVal = false;
		} else {
			m_DSR = new DSR();
			m_OutputDataBuffer = new ArrayList<byte[]>();

			retVal = true;
		}

		return retVal;
	}

	public boolean doDSR212(byte[] rawData, boolean isLastData) {
		boolean retVal = false;

		m_ErrorCode = SignalCommon.ERR_CODE.NO_ERROR_CODE;

		// m_DSR stays null until initialize succeeds, so feeding data before that fails with
		// ERR_PROCEDURE.
		if (m_DSR == null) {
			m_ErrorCode = SignalCommon.ERR_CODE.ERR_PROCEDURE;
			return retVal;
		}

		// A null rawData skips sample conversion, so a null last chunk only flushes.
		if (rawData != null) {
			// An odd length cannot split into whole samples; 320 bytes give 160 shorts, while 321
			// bytes are rejected before any sample reaches the DSR.
			if (rawData.length % 2 != 0) {
				m_ErrorCode = SignalCommon.ERR_CODE.ERR_DATA_BYTES;
				return retVal;
			}

			ByteBuffer byteBuffer = ByteBuffer.wrap(rawData);
			byteBuffer = byteBuffer.order(m_Endian);

			short[] samples = new short[rawData.length / 2];

			int i = 0;
			while (byteBuffer.hasRemaining()) {
				samples[i] = byteBuffer.getShort();
				i++;
			}

			if (!m_DSR.DSR_Do(m_OutputDataBuffer, samples)) {
				m_ErrorCode = SignalCommon.ERR_CODE.ERR_FUNCTION;
				return retVal;
			}
		}

		if (isLastData) {
			if (!m_DSR.DSR_Flush(m_OutputDataBuffer)) {
				m_ErrorCode = SignalCommon.ERR_CODE.ERR_FUNCTION;
				return retVal;
			}

			// Frames produced by the flush stay in m_OutputDataBuffer, which is not cleared here,
			// so getResult can still read them.
			m_DSR.UnInitialize();
			m_DSR = null;
			m_DSR = new DSR();
		}

		retVal = true;

		return retVal;
	}

	public byte[] getResult() {
		byte[] retVal = null;

		m_ErrorCode = SignalCommon.ERR_CODE.NO_ERROR_CODE;

		if (m_DSR == null) {
			m_ErrorCode = SignalCommon.ERR_CODE.ERR_PROCEDURE;
		} else {
			// null comes back both when no frames are waiting and before initialize; getLastError
			// tells these two cases apart.
			if (m_OutputDataBuffer.size() == 0) {
				retVal = null;
			} else {
				byte[] output = m_OutputDataBuffer.get(0);
				ByteBuffer byteBuffer = ByteBuffer.allocate(output.length);
				byteBuffer.put(output);
				m_OutputDataBuffer.remove(0);

				retVal = byteBuffer.array();
			}
		}

		return retVal;
	}
	
	public SignalCommon.ERR_CODE getLastError() {
		return m_ErrorCode;
	}

	public String getErrorParam() {
		return FeVqProperties.getInstance().getErrorParam();
	}
}
