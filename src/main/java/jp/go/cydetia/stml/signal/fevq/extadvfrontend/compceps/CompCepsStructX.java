package jp.go.cydetia.stml.signal.fevq.extadvfrontend.compceps;

import jp.go.cydetia.stml.signal.fevq.extadvfrontend.melproc.MelFB_Window;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.proc16khz.DataFor16kProc;

/**
 * Per-front-end state filled by DoCompCepsInit and read on every frame by WI8CompCeps.
 */
public class CompCepsStructX {
	public MelFB_Window FirstWindow;
    public float[] pDCTMatrix;  /* Pointer to DCT matrix */
    public boolean Noc0; /* 0-th Ceps oefficient from MFCC array */
    public short SamplingFrequency; /* in Hz */
    public float StartingFrequency; /* First frequency in the mel axis */
    /**
     * Only the first 100 entries are filled, because Window mirrors this half-window.
     */
    public float[] HammingWindow = new float[CompCeps.CC_FRAME_LENGTH];
    public boolean  Do16kHzProc;
     public DataFor16kProc pData16k;
}
