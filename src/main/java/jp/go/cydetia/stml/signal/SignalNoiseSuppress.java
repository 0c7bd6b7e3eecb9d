/*
 * Applies noise suppression to 16-bit PCM supplied in chunks, driven by NsVadCtrl with parameters
 * that initialize loads into the NsVadParam singleton. Input samples collect in m_InputDataBuffer
 * across calls. NsVadCtrl.Process consumes from that buffer and appends processed blocks to
 * m_OutputDataBuffer. getResult returns those blocks one at a time, first in first out, in the
 * same byte order. A call marked last finishes the stream and replaces the controller, so the next
 * chunk starts a new stream.
 */
package jp.go.cydetia.stml.signal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import jp.go.cydetia.common.LicenseManager.SimpleLicenseCertification;
import jp.go.cydetia.stml.signal.noisesuppress.NsVadCtrl;
import jp.go.cydetia.stml.signal.noisesuppress.NsVadParam;

public class SignalNoiseSuppress {
	protected NsVadCtrl m_NsCtrl = null;
	protected ByteOrder m_Endian = null;
	protected SignalCommon.ERR_CODE m_ErrorCode;

	/**
	 * Samples not yet consumed by Process; leftovers carry over between doNoiseSuppress calls.
	 */
	protected ArrayList<Short> m_InputDataBuffer;
	protected ArrayList<short[]> m_OutputDataBuffer;

	/**
	 * @param endian
	 *            データバッファのエンディアン
	 */
	public SignalNoiseSuppress(ByteOrder endian) {
		m_Endian = endian;
		m_ErrorCode = SignalCommon.ERR_CODE.NO_ERROR_CODE;
		SimpleLicenseCertification.isCertification();
	}

	public boolean initialize(String configFileName) {
		boolean retVal;

		m_ErrorCode = SignalCommon.ERR_CODE.NO_ERROR_CODE;

		NsVadParam nsvadParam = NsVadParam.getInstance();

		if (!nsvadParam.Initialize(configFileName)) {
			m_ErrorCode = SignalCommon.ERR_CODE.ERR_INITIALIZE;
			retVal = false;
		} else {
			m_NsCtrl = new NsVadCtrl();
			m_InputDataBuffer = new ArrayList<Short>();
			m_OutputDataBuffer = new ArrayList<short[]>();

			retVal = true;
		}

		return retVal;
	}

	public boolean doNoiseSuppress(byte[] rawData, boolean isLastData) {
		boolean retVal = false;

		m_ErrorCode = SignalCommon.ERR_CODE.NO_ERROR_CODE;

		if (m_NsCtrl == null) {
			m_ErrorCode = SignalCommon.ERR_CODE.ERR_PROCEDURE;
			return retVal;
		}

		if (rawData != null) {
			if (rawData.length % 2 != 0) {
				m_ErrorCode = SignalCommon.ERR_CODE.ERR_DATA_BYTES;
				return retVal;
			}

			ByteBuffer byteBuffer = ByteBuffer.wrap(rawData);
			byteBuffer = byteBuffer.order(m_Endian);

			while (byteBuffer.hasRemaining()) {
				m_InputDataBuffer.add(byteBuffer.getShort());
			}
		}

		while (m_NsCtrl.Process(m_InputDataBuffer, m_OutputDataBuffer, false));

		if (isLastData) {
			// The final pass with true handles what remains. Only when it succeeds is the
			// controller replaced and leftover input discarded, while queued output is kept for
			// getResult.
			if (m_NsCtrl.Process(m_InputDataBuffer, m_OutputDataBuffer,
							true)) {

				m_NsCtrl = null;
				m_NsCtrl = new NsVadCtrl();
				m_InputDataBuffer.clear();

				retVal = true;
			} else {
				// On failure the old controller and its buffered input stay in place.
				m_ErrorCode = SignalCommon.ERR_CODE.ERR_FUNCTION;
				return retVal;
			}
		}

		retVal = true;

		return retVal;
	}

	public byte[] getResult() {
		byte[] retVal = null;

		m_ErrorCode = SignalCommon.ERR_CODE.NO_ERROR_CODE;

		if (m_NsCtrl == null) {
			m_ErrorCode = SignalCommon.ERR_CODE.ERR_PROCEDURE;
		} else if (m_OutputDataBuffer.size() == 0) {
			retVal = null;
		} else {
			short[] output = m_OutputDataBuffer.get(0);

			// Each sample becomes two bytes in m_Endian order, so 160 samples give a 320-byte
			// array.
			ByteBuffer byteBuffer = ByteBuffer.allocate(output.length * 2);
			byteBuffer = byteBuffer.order(m_Endian);
			for (int i = 0; i < output.length; i++) {
				byteBuffer.putShort(output[i]);
			}
			m_OutputDataBuffer.remove(0);

			return byteBuffer.array();
		}

		return retVal;
	}

	public SignalCommon.ERR_CODE getLastError() {
		return m_ErrorCode;
	}

	public String getErrorParam() {
		return NsVadParam.getInstance().getErrorParam();
	}

	public String getNoiseSuppressType() {
		return NsVadParam.getInstance().getNoiseSuppressType();
	}
}
