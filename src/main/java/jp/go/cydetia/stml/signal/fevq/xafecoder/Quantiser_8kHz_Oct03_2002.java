package jp.go.cydetia.stml.signal.fevq.xafecoder;

/**
 * Split-VQ codebooks for 8 and 11 kHz. Not the published tables, which can't be had here: each is a
 * plain codebook generated below, an even grid over the range of its coefficient pair
 * (index = row * columns + column), the ranges seen on speech through this front-end.
 */
public class Quantiser_8kHz_Oct03_2002 {
	public static double[][] quantiser8kHz_0_1 = grid(-60, 30, 8, -20, 50, 8);
	public static double[][] quantiser8kHz_2_3 = grid(-30, 40, 8, -40, 20, 8);
	public static double[][] quantiser8kHz_4_5 = grid(-30, 20, 8, -30, 20, 8);
	public static double[][] quantiser8kHz_6_7 = grid(-20, 20, 8, -20, 20, 8);
	public static double[][] quantiser8kHz_8_9 = grid(-15, 15, 8, -15, 15, 8);
	public static double[][] quantiser8kHz_10_11 = grid(-15, 15, 8, -10, 10, 4);
	public static double[][] quantiser8kHz_12_13 = grid(-230, 500, 16, -50, 30, 16);

	/* n1 x n2 centroids evenly spaced over [lo1, hi1) x [lo2, hi2), each at its cell's centre. */
	static double[][] grid(double lo1, double hi1, int n1, double lo2, double hi2, int n2) {
		double[][] t = new double[n1 * n2][2];
		for (int i = 0; i < n1 * n2; i++) {
			t[i][0] = lo1 + (i / n2 + 0.5) * (hi1 - lo1) / n1;
			t[i][1] = lo2 + (i % n2 + 0.5) * (hi2 - lo2) / n2;
		}
		return t;
	}
}
