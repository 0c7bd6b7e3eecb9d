package jp.go.cydetia.stml.signal.fevq.gmmwiener;

/**
 * GMMのLogLikelihoodの計算のためのクラス
 *
 */
public class Likelihood {
	
	private final static double LSMALL   = -5.0e9 ;	
	private final static double LZERO    = -1.0e10 ;	/* ~log(0) */

	private final static  double	MINMIX = 1e-10 ;	/* Min mixture weight */


	/**
     * Compute a posteriori probabilities of a feature vector
     */
	public static void CompPosteriori(float[] FeaVec, int FeaDim, StateBuf State, double[] Posteriori) {
        int i ;
        double LogMixWt, LogOutP, LogMixOutP;

        LogMixOutP = LMixOutP(FeaVec, FeaDim, State);
        for( i=0; i<State.NumMix; i++) {
            LogMixWt = LogMixWeight( State.Mix[i].MixWt);
            LogOutP = LOutP(FeaVec, FeaDim, State.Mix[i]);
            Posteriori[i] = Math.exp(LogMixWt + LogOutP - LogMixOutP);
        }
    }
	
	   
    /**
     * Compute LogLikelihood
     * @param FeaVec
     * @param FeaDim
     * @param State
     * @return LogLikelihood
     */
    public static double LMixOutP(float[] FeaVec, int FeaDim, StateBuf State) {
        int i ;
        // Starting from LZERO lets the first LAdd return the first term when it is above LSMALL;
        // with no mixtures the result is LZERO.
        double LogMixOutP=LZERO, LogMixWt, LogOutP ;

        for(i=0; i<State.NumMix; i++) {
            LogMixWt = LogMixWeight( State.Mix[i].MixWt);
            LogOutP = LOutP(FeaVec, FeaDim, State.Mix[i]);
            LogMixOutP = LAdd( LogMixOutP, LogMixWt+LogOutP);
        }

        return LogMixOutP;
    }
    
    
    /**
     * 対数領域の値x, yからlog(exp(x)+exp(y))を計算する
     * @param x
     * @param y
     * @return log(exp(x)+exp(y))
     */
    public static double LAdd(double x, double y) {
        double temp, diff, z;
        // This is about -23.03; a term further below the larger one changes it by under 1e-10
        // relative and is dropped.
        final double minLogExp = -1.0 * Math.log(1e10);

        if (x < y) {
            temp = x;
            x = y;
            y = temp;
        }
        diff = y - x;
        if (diff < minLogExp)
            return ((x < LSMALL) ? LZERO: x);
        else {
            z = Math.exp(diff);
            return(x + Math.log(1.0 + z));
        }
    }
    
    /**
     * Compute output probability of a feature vector
     * @param FeaVec
     * @param FeaDim
     * @param Mix
     * @return 出力確率の対数値
     */
    public static double LOutP(float[] FeaVec, int FeaDim, MixBuf Mix) {
        // The Gaussian is diagonal, and GConst is in the same units as the squared distance before
        // the -0.5 scaling; a zero Var divides by zero.
        double LogOutP = Mix.GConst;
        for(int i=0; i<FeaDim; i++) {
	    double tmp = FeaVec[i] - Mix.Mean[i];
	    LogOutP += tmp*tmp / Mix.Var[i];
        }
        return (-0.5 * LogOutP);
    }
    

    
    /**
     * LOG weight (Mixture weight is (0,1.0])
     * @param weight
     * @return (weight < MINMIX ? LZERO : log(weight));
     */
    private static double LogMixWeight(double weight) {
        // The floor keeps Math.log(0) from returning -Infinity.
        return (weight < MINMIX ? LZERO : Math.log(weight));
    }
}
