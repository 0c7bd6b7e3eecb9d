/*
 * Holds one shared 24-by-16 variance table, built when the class initializes and returned by
 * getInstance.
 */
package jp.go.cydetia.stml.signal.noisesuppress.gmm;

import java.util.Arrays;

/**
 * チャネルごと 16 コードのクリーン音声分散 [24][16]。
 * 学習済みの値はないので簡易モデル: すべて 1。
 */
public class CodeCleanVariance {
	private static final CodeCleanVariance Instance = new CodeCleanVariance();

	public float[][] CodeCleanVariance = new float[24][16];
	{
		// Each row is filled separately because Arrays.fill covers only one dimension.
		for (int d = 0; d < 24; d++)
			Arrays.fill(CodeCleanVariance[d], 1.0f);
	}

	static public CodeCleanVariance getInstance() {
		return Instance;
	}
}
