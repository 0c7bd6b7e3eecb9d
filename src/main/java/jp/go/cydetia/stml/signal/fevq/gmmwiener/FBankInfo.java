/*
 * Plain public-field holder for filter-bank values, with no methods.
 */
package jp.go.cydetia.stml.signal.fevq.gmmwiener;

/**
 * FBank用構造体
 * */
public class FBankInfo {
  public float	    fres;
  public int		khi;
  public int		klo;
  public short[]	loChan;
  public float[]	loWt;
  public float[]	cf;
  public float[]	x;
}
