package jp.go.cydetia.stml.signal.noisesuppress.gmm;

/**
 * チャネルごと 16 コードのクリーン音声平均 [24][16]。
 * 学習済みの値はないので簡易モデル: コード c の平均は c (対数フィルタバンク 0..15 に等間隔)。
 */
public class CodeCleanMean {
	private static final CodeCleanMean Instance = new CodeCleanMean();

	public float[][] CodeCleanMean = new float[24][16];
	{
		for (int d = 0; d < 24; d++)
			for (int c = 0; c < 16; c++)
				CodeCleanMean[d][c] = c;
	}

	static public CodeCleanMean getInstance() {
		return Instance;
	}
}
