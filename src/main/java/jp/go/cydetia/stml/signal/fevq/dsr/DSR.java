package jp.go.cydetia.stml.signal.fevq.dsr;

import java.util.ArrayList;

import jp.go.cydetia.stml.signal.common.Wrapper;
import jp.go.cydetia.stml.signal.fevq.FeVqProperties;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.Rfft;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.compceps.CompCeps;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.computepcorr.ComputePCorr;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.parminterface.FEParamsX;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.proc16khz.DataFor16kProc;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.proc16khz.Proc16kHz;
import jp.go.cydetia.stml.signal.fevq.memorystream.HTKFeature;
import jp.go.cydetia.stml.signal.fevq.memorystream.MFCC;
import jp.go.cydetia.stml.signal.fevq.memorystream.PitchPeriod;
import jp.go.cydetia.stml.signal.fevq.memorystream.VADData;
import jp.go.cydetia.stml.signal.fevq.memorystream.VoicingClass;
import jp.go.cydetia.stml.signal.fevq.xafecoder.ExtCoderVAD;

/**
 * DSR: 16-bit PCM at the configured rate -> 10 ms frames (CompCeps: C1..C12, C0, logE) with a VAD
 * flag, pitch period and voicing class -> ExtCoderVAD's multiframes, one chunk of out each.
 * CompCeps works on 8 kHz, 200-sample frames shifted by 80: 11025 and 16000 Hz input is low-passed
 * at 4 kHz and resampled to 8 kHz by linear interpolation. At 16000 Hz the 4-8 kHz band of the last
 * 400 input samples (about 1 ms after the 8 kHz frame, the filter's delay) gives CompCeps's three
 * high bands. Samples short of a whole frame at the end are dropped.
 */
public class DSR {
	private static final int FRAME = CompCeps.CC_FRAME_LENGTH;
	private static final int SHIFT = 80;
	private static final int MIN_LAG = 19, MAX_LAG = 140; // 8 kHz の周期の範囲（符号器と同じ）
	/* Samples kept before the frame: the longest lag, which also covers pre-emphasis and ComputePCorr. */
	private static final int HIST = MAX_LAG;
	private static final int TAPS = 31;
	// No VAD stage exists: speech is a frame whose RMS passes about 100 (logE over 200 samples).
	private static final float VAD_LOGE = (float) Math.log(FRAME * 100.0 * 100.0);
	// No pitch stage exists: the normalised autocorrelation peak of the frame, voiced above this.
	private static final float VOICED_R = 0.5f;
	// Fully voiced when ComputePCorr reaches this at the pitch, else mixed voiced.
	private static final float FULLY_VOICED = 0.8f;

	private final FEParamsX m_FE = new FEParamsX();
	private final ExtCoderVAD m_Coder = new ExtCoderVAD();
	private final ComputePCorr m_PCorr = new ComputePCorr();
	private final float[] m_Buf = new float[HIST + FRAME]; // 8 kHz
	private int m_Fill = HIST;
	private final float[] m_Ring = new float[512]; // the last input samples
	private static final float[] HIGH_WIN = new float[400]; // Hamming window of highBands
	static {
		for (int i = 0; i < 400; i++) {
			HIGH_WIN[i] = (float) (0.54 - 0.46 * Math.cos(2 * Math.PI * (i + 0.5) / 400));
		}
	}
	private int m_N;
	private float[] m_Fir;
	private double m_Step, m_Next;
	private float m_Prev;
	private int m_FrameNo;

	public DSR() {
		FeVqProperties prop = FeVqProperties.getInstance();
		int fs = prop.SamplingFrequency;
		reset();
		m_FE.CCX = CompCeps.DoCompCepsAlloc();
		m_FE.Do16kHzProc = (fs == 16000);
		m_FE.pData16k = new DataFor16kProc();
		m_FE.SamplingFrequency = 8000;
		m_FE.StartingFrequency = 64.0f;
		CompCeps.DoCompCepsInit(m_FE);
		m_Coder.XafeCoder_Init(fs, prop.NoiseSuppress, prop.UsedParticle);
		if (fs != 8000) {
			// 4 kHz の低域通過フィルタ（Hamming窓のsinc）
			m_Fir = new float[TAPS];
			double fc = 4000.0 / fs;
			for (int j = 0; j < TAPS; j++) {
				double t = j - TAPS / 2;
				double sinc = (t == 0) ? 1.0 : Math.sin(2 * Math.PI * fc * t) / (2 * Math.PI * fc * t);
				m_Fir[j] = (float) (2 * fc * sinc * (0.54 - 0.46 * Math.cos(2 * Math.PI * j / (TAPS - 1))));
			}
			m_Step = fs / 8000.0;
		}
	}

	public boolean DSR_Do(ArrayList<byte[]> out, short[] samples) {
		for (short s : samples) {
			m_Ring[m_N++ & 511] = s;
			if (m_Fir == null) {
				push(s, out);
				continue;
			}
			float y = 0.0f;
			for (int j = 0; j < TAPS; j++) {
				y += m_Fir[j] * m_Ring[(m_N - 1 - j) & 511];
			}
			// 8 kHz samples that fall between the previous input sample and this one
			for (; m_Next <= m_N - 1; m_Next += m_Step) {
				push(m_Prev + (float) (m_Next - (m_N - 2)) * (y - m_Prev), out);
			}
			m_Prev = y;
		}
		return true;
	}

	public boolean DSR_Flush(ArrayList<byte[]> out) {
		m_Coder.XafeCoder_Flush();
		drain(out);
		return true;
	}

	public void UnInitialize() {
		CompCeps.DoCompCepsDelete(m_FE.CCX);
		reset();
	}

	private static void reset() {
		HTKFeature.getInstance().reset();
		VADData.getInstance().reset();
		PitchPeriod.getInstance().reset();
		VoicingClass.getInstance().reset();
		MFCC.getInstance().reset();
	}

	private void push(float v, ArrayList<byte[]> out) {
		m_Buf[m_Fill++] = v;
		if (m_Fill == m_Buf.length) {
			frame(out);
			System.arraycopy(m_Buf, SHIFT, m_Buf, 0, m_Buf.length - SHIFT);
			m_Fill -= SHIFT;
		}
	}

	private void frame(ArrayList<byte[]> out) {
		if (m_FE.Do16kHzProc) {
			highBands();
		}
		float[] cep = new float[14];
		CompCeps.DoCompCeps(m_Buf, HIST, cep, m_FE);
		for (float c : cep) {
			HTKFeature.getInstance().set(c);
		}
		int vad = (cep[13] > VAD_LOGE) ? 1 : 0;
		int lag = (vad == 1) ? pitch() : 0;
		// Class as the coder's bit mapping implies: '0' non-speech, '1' unvoiced, '2' mixed, '3' fully voiced.
		byte cls = (byte) ((vad == 1) ? '1' : '0');
		if (lag > 0) {
			Wrapper<Float> corr = new Wrapper<Float>(0.0f);
			m_PCorr.compute_pcorr(m_Buf, HIST, 1, 8000.0f, FRAME, 8000.0f / lag, m_FrameNo, corr);
			cls = (byte) ((corr.getData() >= FULLY_VOICED) ? '3' : '2');
		}
		VADData.getInstance().set(vad);
		PitchPeriod.getInstance().set(lag);
		VoicingClass.getInstance().set(cls);
		m_FrameNo++;
		while (m_Coder.CanRead(2)) {
			if (m_Coder.XafeCoder_Do() > 0) {
				drain(out);
			}
		}
	}

	/* The lag of the highest normalised autocorrelation over the frame, 0 when none passes VOICED_R. */
	private int pitch() {
		int best = 0;
		double bestR = VOICED_R;
		double xx = 0;
		for (int n = HIST; n < HIST + FRAME; n++) {
			xx += m_Buf[n] * m_Buf[n];
		}
		for (int lag = MIN_LAG; lag <= MAX_LAG; lag++) {
			double xy = 0, yy = 0;
			for (int n = HIST; n < HIST + FRAME; n++) {
				xy += m_Buf[n] * m_Buf[n - lag];
				yy += m_Buf[n - lag] * m_Buf[n - lag];
			}
			if (xx * yy > 0 && xy / Math.sqrt(xx * yy) > bestR) {
				bestR = xy / Math.sqrt(xx * yy);
				best = lag;
			}
		}
		return best;
	}

	/*
	 * 4-8 kHz: three bands of the 512-point power spectrum of the last 400 input samples, divided by
	 * 4 (twice the samples and twice the FFT length) to the scale of CompCeps's 256-point spectrum.
	 */
	private void highBands() {
		float[] x = new float[512];
		for (int i = 0; i < 400; i++) {
			x[i] = m_Ring[(m_N - 400 + i) & 511] * HIGH_WIN[i];
		}
		Rfft.rfft(x, 512, 9);
		float[] pow = new float[257];
		pow[0] = x[0] * x[0];
		pow[256] = x[256] * x[256];
		for (int k = 1; k < 256; k++) {
			pow[k] = x[k] * x[k] + x[512 - k] * x[512 - k];
		}
		DataFor16kProc d = m_FE.pData16k;
		Proc16kHz.getInstance().GetBandsForDecoding16k(pow, d.hpBands, 257);
		for (int b = 0; b < 3; b++) {
			d.hpBands[b] /= 4;
			d.codeForBands[b] = (d.hpBands[b] > Math.exp(CompCeps.CC_ENERGYFLOOR_FB))
					? (float) Math.log(d.hpBands[b]) : CompCeps.CC_ENERGYFLOOR_FB;
		}
	}

	private static void drain(ArrayList<byte[]> out) {
		MFCC mfcc = MFCC.getInstance();
		byte[] chunk = new byte[mfcc.count()];
		if (chunk.length > 0 && mfcc.get(chunk, chunk.length)) {
			out.add(chunk);
		}
	}
}
