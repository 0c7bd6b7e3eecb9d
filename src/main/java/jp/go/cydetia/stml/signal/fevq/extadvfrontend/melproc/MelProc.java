package jp.go.cydetia.stml.signal.fevq.extadvfrontend.melproc;

/**
 * 三角窓のメルフィルタ群。Channels are spaced evenly in mel from the starting frequency to fs/2.
 */
public class MelProc {
	private static double mel(double hz) {
		return 2595.0 * Math.log10(1.0 + hz / 700.0);
	}

	public static MelFB_Window CMelFBAlloc() {
		return new MelFB_Window();
	}

	/* 各チャンネルの端と中心をFFTビン単位で求める。 */
	public static void InitFFTWindows(MelFB_Window win, float startHz, short fs, short fftLen, short nCh) {
		double lo = mel(startHz), hi = mel(fs / 2.0);
		win.centre = new float[nCh + 2];
		for (int i = 0; i < nCh + 2; i++) {
			double hz = 700.0 * (Math.pow(10.0, (lo + (hi - lo) * i / (nCh + 1)) / 2595.0) - 1.0);
			win.centre[i] = (float) (hz * fftLen / fs);
		}
	}

	/* 三角窓の重みを求める。 */
	public static void ComputeTriangle(MelFB_Window win) {
		int nCh = win.centre.length - 2;
		win.lo = new int[nCh];
		win.hi = new int[nCh];
		win.weight = new float[nCh][];
		for (int c = 0; c < nCh; c++) {
			float l = win.centre[c], m = win.centre[c + 1], r = win.centre[c + 2];
			win.lo[c] = (int) Math.ceil(l);
			win.hi[c] = (int) Math.floor(r);
			win.weight[c] = new float[win.hi[c] - win.lo[c] + 1];
			for (int k = win.lo[c]; k <= win.hi[c]; k++) {
				win.weight[c][k - win.lo[c]] = (k <= m) ? (k - l) / (m - l) : (r - k) / (r - m);
			}
		}
	}

	/** Writes the nCh channel energies in place into spec[offset..offset+nCh) from the power bins. */
	public static void DoMelFB(float[] spec, short offset, MelFB_Window win) {
		float[] e = new float[win.lo.length];
		for (int c = 0; c < e.length; c++) {
			for (int k = win.lo[c]; k <= win.hi[c]; k++) {
				e[c] += win.weight[c][k - win.lo[c]] * spec[offset + k];
			}
		}
		System.arraycopy(e, 0, spec, offset, e.length);
	}

	public static void ReleaseMelFBwindows(MelFB_Window win) {
		if (win != null) {
			win.centre = null;
			win.lo = null;
			win.hi = null;
			win.weight = null;
		}
	}
}
