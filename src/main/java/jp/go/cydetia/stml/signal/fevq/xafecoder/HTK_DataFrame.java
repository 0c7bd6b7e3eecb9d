package jp.go.cydetia.stml.signal.fevq.xafecoder;

/**
 * 1フレーム分の特徴量: C0..C12, logE と VAD フラグ。
 */
public class HTK_DataFrame {
	private float[] m_C = new float[13];
	private float m_LogE;
	private int m_VAD;

	public int getVAD() { return m_VAD; }
	public void setVAD(int vad) { m_VAD = vad; }
	public float getLogE() { return m_LogE; }
	public void setLogE(float v) { m_LogE = v; }
	public float getC0() { return m_C[0]; }
	public void setC0(float v) { m_C[0] = v; }
	public float getC1() { return m_C[1]; }
	public void setC1(float v) { m_C[1] = v; }
	public float getC2() { return m_C[2]; }
	public void setC2(float v) { m_C[2] = v; }
	public float getC3() { return m_C[3]; }
	public void setC3(float v) { m_C[3] = v; }
	public float getC4() { return m_C[4]; }
	public void setC4(float v) { m_C[4] = v; }
	public float getC5() { return m_C[5]; }
	public void setC5(float v) { m_C[5] = v; }
	public float getC6() { return m_C[6]; }
	public void setC6(float v) { m_C[6] = v; }
	public float getC7() { return m_C[7]; }
	public void setC7(float v) { m_C[7] = v; }
	public float getC8() { return m_C[8]; }
	public void setC8(float v) { m_C[8] = v; }
	public float getC9() { return m_C[9]; }
	public void setC9(float v) { m_C[9] = v; }
	public float getC10() { return m_C[10]; }
	public void setC10(float v) { m_C[10] = v; }
	public float getC11() { return m_C[11]; }
	public void setC11(float v) { m_C[11] = v; }
	public float getC12() { return m_C[12]; }
	public void setC12(float v) { m_C[12] = v; }
}
