/*
 * Holds one shared table of 128 log cell weights, built when the class initializes and returned by
 * getInstance.
 */
package jp.go.cydetia.stml.signal.noisesuppress.vq;

import java.util.Arrays;

/**
 * VQ 128 セルの対数重み。
 * 学習済みの値はないので簡易モデル: 等重み ln(1/128)。
 */
public class VQBWeight {
	private static final VQBWeight Instance = new VQBWeight();

	public float[] VQBWeight = new float[128];
	{
		// ln(1/128) is about -4.852, so the exponentials of the 128 weights sum to one.
		Arrays.fill(VQBWeight, (float) Math.log(1.0 / 128));
	}

	static public VQBWeight getInstance() {
		return Instance;
	}
}
