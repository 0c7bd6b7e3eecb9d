/*
 * Working buffers for one filter, sized by InitGMMWienerPrms; each GMMBasedWFilter call overwrites
 * them, and PrevWav carries samples into the next call.
 */
package jp.go.cydetia.stml.signal.fevq.gmmwiener;

/**
 * GMMWiener構造体
 */
public class GMMWienerPrms{
  public double[] 	 Posteriori;
  public double[] 	 MisFact;
  public double[] 	 WFilter;
  public double[] 	 CentreFreq;
  public double[] 	 DeltaFreq;
  public double[][]	 IDCT; 
  public double[] 	 HanWin;
  public double[] 	 Impulse;
  public double[] 	 ImpulseWin;
  public double[] 	 CurrWav;
  public double[] 	 PrevWav;
  public short[] 	 EnhWav;
  public int 		 FilLen;
  public int  		 FilLenHalf;
}
