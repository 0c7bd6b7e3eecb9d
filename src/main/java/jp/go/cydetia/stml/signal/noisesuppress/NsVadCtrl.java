package jp.go.cydetia.stml.signal.noisesuppress;

import java.util.ArrayList;
import java.util.Arrays;

import jp.go.cydetia.stml.signal.fevq.gmmwiener.DataBuf;
import jp.go.cydetia.stml.signal.fevq.gmmwiener.FBankInfo;
import jp.go.cydetia.stml.signal.fevq.gmmwiener.Mfcc;

/**
 * 雑音抑圧の制御。16kHz の入力を 320 点の窓、160 点シフトで 24ch 対数メルフィルタバンクにし、
 * 先頭 NsInitNum フレームで初期雑音を推定した後、フレームごとに粒子フィルタで雑音を更新して
 * Wiener フィルタをかける。出力は 160 点ずつ (最後だけ残りの点数)。
 */
public class NsVadCtrl {
	private static final int FRAME_PTS = 320;	// 分析窓長
	private static final int SHIFT_PTS = 160;	// シフト長
	private static final int FBCOUNT = 24;

	private Mfcc m_Mfcc = new Mfcc();
	private DataBuf m_Data = m_Mfcc.InitDataBuf();
	private FBankInfo m_FBInfo = m_Mfcc.InitFBank(m_Data);
	private Wiener m_Wiener = new Wiener();
	private PFILTER m_PFilter = new PFILTER();
	private int m_InitNum = NsVadParam.getInstance().NsInitNum;
	private boolean m_bInit = false;	// 初期雑音の推定済み

	public NsVadCtrl() {
		m_Mfcc.HamWin(m_Data.HamWin, m_Data.FramePts);
	}

	/**
	 * in の先頭から 1 フレーム処理して out に足す。進めたら true。
	 * last のときは残りをすべて (足りない分は 0 を詰めて) 処理して true。
	 */
	public boolean Process(ArrayList<Short> in, ArrayList<short[]> out, boolean last) {
		int need = m_bInit ? FRAME_PTS : (m_InitNum - 1) * SHIFT_PTS + FRAME_PTS;
		if (in.size() < (last ? 1 : need))
			return last;

		if (!m_bInit)
			initNoise(in);
		do {
			float[] fb = fbank(in, 0);
			m_PFilter.noise_updating(m_Wiener, fb);
			m_Wiener.set_noise(m_PFilter.get_noise());
			// supnoise は内部バッファを返すのでコピーする
			short[] enh = m_Wiener.supnoise(fb, m_Data.WavBuf);
			int n = Math.min(SHIFT_PTS, in.size());
			out.add(Arrays.copyOf(enh, n));
			in.subList(0, n).clear();
		} while (last && in.size() > 0);
		return true;
	}

	// 先頭 NsInitNum フレーム (最後の入力ならあるだけ) の平均と分散を初期雑音にする
	private void initNoise(ArrayList<Short> in) {
		int num = Math.min(m_InitNum, (in.size() + SHIFT_PTS - 1) / SHIFT_PTS);
		float[][] fb = new float[num][];
		float[] mean = new float[FBCOUNT];
		float[] var = new float[FBCOUNT];
		for (int t = 0; t < num; t++) {
			fb[t] = fbank(in, t * SHIFT_PTS);
			for (int d = 0; d < FBCOUNT; d++)
				mean[d] += fb[t][d] / num;
		}
		for (int t = 0; t < num; t++)
			for (int d = 0; d < FBCOUNT; d++)
				var[d] += (fb[t][d] - mean[d]) * (fb[t][d] - mean[d]) / num;
		m_PFilter.set_init_noise(mean, var);
		m_Wiener.set_noise(mean);
		m_bInit = true;
	}

	// in[off..off+320) を WavBuf に取り (足りなければ 0)、対数メルフィルタバンクを求める
	private float[] fbank(ArrayList<Short> in, int off) {
		for (int t = 0; t < FRAME_PTS; t++)
			m_Data.WavBuf[t] = (off + t < in.size()) ? in.get(off + t) : 0;
		m_Mfcc.ApplyHamWin(m_Data);
		m_Mfcc.Wave2FBank(m_Data, m_FBInfo);
		return Arrays.copyOf(m_Data.FBank, FBCOUNT);
	}
}
