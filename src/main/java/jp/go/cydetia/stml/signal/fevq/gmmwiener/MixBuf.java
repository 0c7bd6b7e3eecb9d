/*
 * Public fields for one mixture entry: number, dimensions, weight, means, variances, constant.
 */
package jp.go.cydetia.stml.signal.fevq.gmmwiener;

public class MixBuf {
	public double GConst;
	public int MixNo, VarDim, MeanDim;

	public double[] Mean, Var;
	public double MixWt;
}
