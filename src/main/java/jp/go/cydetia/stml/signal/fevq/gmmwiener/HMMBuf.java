/*
 * Plain holder for a model; GMMWiener reads only State[0] and its mixtures.
 */
package jp.go.cydetia.stml.signal.fevq.gmmwiener;

/**
 * HMM用構造体
 */
public class HMMBuf
{
  public String		ModelName;	/* モデル名 */
  public int       	NumState;
  public int       	VectorDim;
  public StateBuf []	State;
  public double[][]	TransP;		/* 遷移確率 */
}
