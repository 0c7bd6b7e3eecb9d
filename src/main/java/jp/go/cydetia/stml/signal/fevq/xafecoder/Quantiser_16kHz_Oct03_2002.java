package jp.go.cydetia.stml.signal.fevq.xafecoder;

/**
 * Split-VQ codebooks for 16 kHz. Not the published tables, which can't be had here: each is a plain
 * even grid over the range of its coefficient pair (see Quantiser_8kHz_Oct03_2002.grid), the ranges
 * seen on speech through this front-end with its 26 channels.
 */
public class Quantiser_16kHz_Oct03_2002 {
	public static double[][] quantiser16kHz_0_1 = Quantiser_8kHz_Oct03_2002.grid(-60, 30, 8, -20, 50, 8);
	public static double[][] quantiser16kHz_2_3 = Quantiser_8kHz_Oct03_2002.grid(-30, 40, 8, -40, 20, 8);
	public static double[][] quantiser16kHz_4_5 = Quantiser_8kHz_Oct03_2002.grid(-30, 20, 8, -30, 20, 8);
	public static double[][] quantiser16kHz_6_7 = Quantiser_8kHz_Oct03_2002.grid(-20, 20, 8, -20, 20, 8);
	public static double[][] quantiser16kHz_8_9 = Quantiser_8kHz_Oct03_2002.grid(-15, 15, 8, -15, 15, 8);
	public static double[][] quantiser16kHz_10_11 = Quantiser_8kHz_Oct03_2002.grid(-15, 15, 8, -10, 10, 4);
	public static double[][] quantiser16kHz_12_13 = Quantiser_8kHz_Oct03_2002.grid(-260, 560, 16, -50, 30, 16);
}
