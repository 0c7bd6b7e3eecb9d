package jp.go.cydetia.stml.signal.noisesuppress.vq;

import jp.go.cydetia.stml.signal.noisesuppress.gmm.CompIndex;

/**
 * VQ 128 セルそれぞれが 24 チャネルで使うコード番号 [128][24]。
 * 学習済みの値はないので簡易モデル: セル k はクリーン音声の混合 4k+2 (CompIndex の行) と同じ。
 * 読み込み済みの CompIndex から呼ばれるたびに作る。
 */
public class VQIndex {
	public int[][] VQIndex = new int[128][];
	{
		for (int k = 0; k < 128; k++)
			VQIndex[k] = CompIndex.getInstance().CompIndex[4 * k + 2];
	}

	static public VQIndex getInstance() {
		return new VQIndex();
	}
}
