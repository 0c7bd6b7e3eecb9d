/*
 * Shares one 24-by-16 mean table with the clean-speech codebook instead of holding its own.
 */
package jp.go.cydetia.stml.signal.noisesuppress.vq;

import jp.go.cydetia.stml.signal.noisesuppress.gmm.CodeCleanMean;

/**
 * VQ 符号帳のチャネルごと 16 コードの平均 [24][16]。
 * 学習済みの値はないので簡易モデル: クリーン音声の符号帳 (CodeCleanMean) と同じ表。
 */
public class VQMean {
	private static final VQMean Instance = new VQMean();

	/**
	 * This is the same array object as CodeCleanMean's field, so a write through either one shows
	 * in both.
	 */
	public float[][] VQMean = CodeCleanMean.getInstance().CodeCleanMean;

	static public VQMean getInstance() {
		return Instance;
	}
}
