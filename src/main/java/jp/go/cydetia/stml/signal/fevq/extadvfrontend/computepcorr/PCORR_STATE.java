package jp.go.cydetia.stml.signal.fevq.extadvfrontend.computepcorr;

/**
 * Raw sums built by accumulate and then centred in compute_pcorr. They are kept between calls and
 * reused for the same frame and integer period.
 */
public class PCORR_STATE {
	public float fX1_Sum; /* Sum over first window */
	public float fX1_X1; /* Sum of squares over first window */
	public float fX1_Z1; /* fX1_X1's counterpart with fZ1 */
	public float fX1_Z2; /* fX1_X1's counterpart with fZ2 */
	public float fZ1_Sum; /* Sum over the window one pitch period earlier */
	public float fZ1_Z1; /* Sum of squares over the window one pitch period earlier */
	public float fZ1_Z2; /* fZ1_Z1's counterpart with fZ2 */
	public float fZ2_Sum; /* Sum over the fZ1 window shifted by one sample */
	public float fZ2_Z2; /* Sum of squares over the fZ1 window shifted by one sample */
}
