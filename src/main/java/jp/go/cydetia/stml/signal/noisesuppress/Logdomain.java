package jp.go.cydetia.stml.signal.noisesuppress;

import jp.go.cydetia.stml.signal.common.Wrapper;

/**
 * 対数領域の加算 ln(e^a + e^b)。-1E06 は ln 0 の代わり。
 */
public class Logdomain {
	private static final Logdomain Instance = new Logdomain();

	static public Logdomain getInstance() {
		return Instance;
	}

	public float addlog(float a, float b) {
		if (a < b)
			return (float) (b + Math.log1p(Math.exp(a - b)));
		return (float) (a + Math.log1p(Math.exp(b - a)));
	}

	/**
	 * mis には e^b / (e^a + e^b)、b についての微分 (ミスマッチ係数) を返す。
	 */
	public float addlog(float a, float b, Wrapper<Float> mis) {
		mis.setData((float) (1.0 / (1.0 + Math.exp(a - b))));
		return addlog(a, b);
	}
}
