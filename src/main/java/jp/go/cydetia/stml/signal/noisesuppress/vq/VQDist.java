/*
 * For each of 128 cells, ranks the 512 mixtures by squared distance between mean vectors and keeps
 * the nearest 64 mixture numbers. A mixture's vector takes channel d's mean from the code its
 * CompIndex row picks, and a cell's from the code its VQIndex row picks. getInstance builds a new
 * table on every call, so CompIndex must already hold a loaded table.
 */
package jp.go.cydetia.stml.signal.noisesuppress.vq;

import java.util.Arrays;
import java.util.Comparator;

import jp.go.cydetia.stml.signal.noisesuppress.gmm.CodeCleanMean;
import jp.go.cydetia.stml.signal.noisesuppress.gmm.CompIndex;

/**
 * VQ セルごとに、平均ベクトルが近い順のクリーン音声混合番号 64 個 [128][64]。
 * 学習済みの値はないので、VQIndex/VQMean と CompIndex/CodeCleanMean の二乗距離から
 * 呼ばれるたびに求める。
 */
public class VQDist {
	public int[][] VQDist = new int[128][64];
	{
		int[][] comp = CompIndex.getInstance().CompIndex;
		int[][] cell = VQIndex.getInstance().VQIndex;
		float[][] cmean = CodeCleanMean.getInstance().CodeCleanMean;
		float[][] vmean = VQMean.getInstance().VQMean;
		for (int k = 0; k < 128; k++) {
			// dist is final so the comparator below can read it.
			final float[] dist = new float[512];
			Integer[] order = new Integer[512];
			for (int m = 0; m < 512; m++) {
				for (int d = 0; d < 24; d++) {
					// With the tables in this document, cell k's codes equal mixture 4k+2's and
					// both means come from one table, so that mixture's distance is 0 and, ties
					// aside, it ranks first.
					float x = cmean[d][comp[m][d]] - vmean[d][cell[k][d]];
					dist[m] += x * x;
				}
				order[m] = m;
			}
			// Sorting an object array is stable, so mixtures at equal distance keep ascending
			// index order.
			Arrays.sort(order, new Comparator<Integer>() {
				public int compare(Integer a, Integer b) {
					return Float.compare(dist[a], dist[b]);
				}
			});
			for (int n = 0; n < 64; n++)
				VQDist[k][n] = order[n];
		}
	}

	static public VQDist getInstance() {
		return new VQDist();
	}
}
