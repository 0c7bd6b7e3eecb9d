package jp.go.cydetia.stml.signal.noisesuppress;

import java.util.Arrays;

/**
 * 24 次元ベクトルの履歴 (リングバッファ、ATRNS_MAXAVELEN 個)。get(0) が最新。
 */
public class HIST {
	private float[][] m_Buf = new float[Define.getInstance().ATRNS_MAXAVELEN][24];
	private int m_Head = 0;

	public void reset() {
		for (int t = 0; t < m_Buf.length; t++)
			Arrays.fill(m_Buf[t], 0.0f);
		m_Head = 0;
	}

	// 値をコピーして入れる (呼び出し側は配列を使い回す)
	public void input(float[] v) {
		m_Head = (m_Head + 1) % m_Buf.length;
		System.arraycopy(v, 0, m_Buf[m_Head], 0, 24);
	}

	// 複製 (複製した粒子が履歴を共有しないように)
	public HIST copy() {
		HIST hist = new HIST();
		hist.m_Buf = new float[m_Buf.length][];
		for (int t = 0; t < m_Buf.length; t++)
			hist.m_Buf[t] = m_Buf[t].clone();
		hist.m_Head = m_Head;
		return hist;
	}

	public float[] get(int t) {
		return m_Buf[(m_Head - t + m_Buf.length) % m_Buf.length];
	}
}
