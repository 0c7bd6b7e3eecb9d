package jp.go.cydetia.stml.signal.fevq.extadvfrontend.proc16khz;

import jp.go.cydetia.stml.signal.common.Wrapper;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.compceps.CompCeps;

/**
 * 16kHz処理: 4-8 kHz の3バンドを 8 kHz の23チャンネルに加える。
 * No noise reduction runs before the front-end here, so the "coded" high bands are the measured
 * ones: the code carries their log energies and the merge takes them as they are.
 */
public class Proc16kHz {
	private static final Proc16kHz m_Instance = new Proc16kHz();

	public static Proc16kHz getInstance() {
		return m_Instance;
	}

	public float[] Get16k_p_bufferCodeWeights(DataFor16kProc d) {
		return d.codeWeights;
	}

	public float[] Get16k_p_bufferCodeForBands16k(DataFor16kProc d) {
		return d.codeForBands;
	}

	public float[] Get16k_p_hpBands(DataFor16kProc d) {
		return d.hpBands;
	}

	/** Energies of three equal bands over the upper half of the n power bins (2-4 kHz at 8 kHz). */
	public void GetBandsForDecoding16k(float[] pow, float[] out, int n) {
		for (int b = 0; b < 3; b++) {
			out[b] = 0.0f;
			for (int k = n / 2 + b * (n - n / 2) / 3; k < n / 2 + (b + 1) * (n - n / 2) / 3; k++) {
				out[b] += pow[k];
			}
		}
	}

	/** The code already holds the high-band log energies; the 2-4 kHz bands and weights are not needed. */
	public void DecodeBands16k(float[] hp, float[] ssLog, float[] code, float[] weights) {
		System.arraycopy(code, 0, hp, 0, 3);
	}

	/** Puts the decoded bands after the nLow channels; the band count stays. */
	public void MergeSSandCoded(float[] fb, float[] hp, short nLow, Wrapper<Short> nBands, DataFor16kProc d) {
		System.arraycopy(hp, 0, fb, nLow, nBands.getData());
	}

	/**
	 * Adds the high bands to the frame energy: each band is brought back from the pre-emphasis
	 * correction (1 + pre) and from the power scale of the 256-point FFT over a Hamming window
	 * (half the FFT length times the window's mean square 0.3974) to a sum of squares.
	 */
	public float CorrectEnergy(float linE, short nBands, float[] fb, int nLow, float pre) {
		for (int i = 0; i < nBands; i++) {
			linE += Math.exp(fb[nLow + i]) / (1 + pre) / (CompCeps.CC_FFT_LENGTH / 2 * 0.3974f);
		}
		return linE;
	}
}
