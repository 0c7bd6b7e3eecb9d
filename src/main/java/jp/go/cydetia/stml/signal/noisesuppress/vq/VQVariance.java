/*
 * Shares one 24-by-16 variance table with the clean-speech codebook instead of holding its own.
 */
package jp.go.cydetia.stml.signal.noisesuppress.vq;

import jp.go.cydetia.stml.signal.noisesuppress.gmm.CodeCleanVariance;

/**
 * VQ 符号帳のチャネルごと 16 コードの分散 [24][16]。
 * 学習済みの値はないので簡易モデル: クリーン音声の符号帳 (CodeCleanVariance) と同じ表 (すべて 1)。
 */
public class VQVariance {
	private static final VQVariance Instance = new VQVariance();

	/**
	 * This is the same array object as CodeCleanVariance's field, so a write through either one
	 * shows in both.
	 */
	public float[][] VQVariance = CodeCleanVariance.getInstance().CodeCleanVariance;

	static public VQVariance getInstance() {
		return Instance;
	}
}
