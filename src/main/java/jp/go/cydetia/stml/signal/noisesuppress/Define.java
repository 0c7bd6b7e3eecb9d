package jp.go.cydetia.stml.signal.noisesuppress;

/**
 * 粒子フィルタと Wiener フィルタの定数 (ATRNS_*)。getInstance のたびに NsVadParam の値を写す。
 */
public class Define {
	private static final Define Instance = new Define();

	public int ATRNS_NBEST;		// Wiener の N-best 数
	public int ATRNS_SYSNUM;	// システム数
	public int ATRNS_SMPNUM;	// 粒子数
	public int ATRNS_SMPINT;	// リサンプリング間隔 (フレーム)
	public int ATRNS_MAXAVELEN;	// 平均長の最大 (HIST の長さ)
	public float ATRNS_MAXFGT;
	public float ATRNS_MAXSCALE;
	public float ATRNS_DRVVAR;	// 駆動雑音の分散
	public float ATRNS_SENSFACT;

	static public Define getInstance() {
		NsVadParam prm = NsVadParam.getInstance();
		Instance.ATRNS_NBEST = prm.NBest;
		Instance.ATRNS_SYSNUM = prm.SystemNum;
		Instance.ATRNS_SMPNUM = prm.ParticleNum;
		Instance.ATRNS_SMPINT = prm.SamplingInterval;
		Instance.ATRNS_MAXAVELEN = prm.MaxAverageLength;
		Instance.ATRNS_MAXFGT = prm.MaxForget;
		Instance.ATRNS_MAXSCALE = prm.MaxScale;
		Instance.ATRNS_DRVVAR = prm.DRVVAR;
		Instance.ATRNS_SENSFACT = prm.SensFact;
		return Instance;
	}
}
