/*
 * Holds one shared table of 512 log mixture weights, built when the class initializes and returned
 * by getInstance.
 */
package jp.go.cydetia.stml.signal.noisesuppress.gmm;

import java.util.Arrays;

/**
 * クリーン音声 GMM 512 混合の対数重み。
 * 学習済みの値はないので簡易モデル: 等重み ln(1/512)。
 */
public class CleanBWeight {
	private static final CleanBWeight Instance = new CleanBWeight();

	public float[] CleanBWeight = new float[512];
	{
		// Each entry is ln(1/512), about -6.238, so the exponentials of the 512 weights sum to
		// one.
		Arrays.fill(CleanBWeight, (float) Math.log(1.0 / 512));
	}

	static public CleanBWeight getInstance() {
		return Instance;
	}
}
