package jp.go.cydetia.stml.signal.fevq.extadvfrontend;

/**
 * 実数FFT（その場で計算）。
 * Result layout: Re(k) at x[k] for k = 0..n/2, Im(k) at x[n-k] for k = 1..n/2-1.
 */
public class Rfft {
	public static void rfft(float[] x, int n, int log2n) {
		double[] re = new double[n];
		double[] im = new double[n];
		// ビット反転順に並べる
		for (int i = 0; i < n; i++) {
			re[Integer.reverse(i) >>> (32 - log2n)] = x[i];
		}
		// radix-2 butterflies
		for (int len = 2; len <= n; len <<= 1) {
			double ang = -2 * Math.PI / len;
			for (int i = 0; i < n; i += len) {
				for (int j = 0; j < len / 2; j++) {
					double wr = Math.cos(ang * j), wi = Math.sin(ang * j);
					int a = i + j, b = a + len / 2;
					double tr = re[b] * wr - im[b] * wi, ti = re[b] * wi + im[b] * wr;
					re[b] = re[a] - tr;
					im[b] = im[a] - ti;
					re[a] += tr;
					im[a] += ti;
				}
			}
		}
		for (int k = 0; k <= n / 2; k++) {
			x[k] = (float) re[k];
		}
		for (int k = 1; k < n / 2; k++) {
			x[n - k] = (float) im[k];
		}
	}
}
