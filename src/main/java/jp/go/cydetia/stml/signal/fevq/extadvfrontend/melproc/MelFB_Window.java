package jp.go.cydetia.stml.signal.fevq.extadvfrontend.melproc;

/**
 * メルフィルタ群の記述子。
 * centre: the nCh+2 filter edges in FFT bins; lo/hi/weight: each channel's bins and triangle weights.
 */
public class MelFB_Window {
	public float[] centre;
	public int[] lo;
	public int[] hi;
	public float[][] weight;
}
