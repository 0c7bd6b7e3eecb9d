package jp.go.cydetia.stml.signal.fevq.extadvfrontend.proc16khz;

/**
 * 16kHz処理のストリームごとの状態。
 */
public class DataFor16kProc {
	/** 4-8 kHz band energies of the current frame, on the power scale of the 8 kHz 256-point FFT. */
	public float[] hpBands = new float[3];
	/** The same bands as log energies (the "code" CompCeps decodes). */
	public float[] codeForBands = new float[3];
	public float[] codeWeights = new float[3];
}
