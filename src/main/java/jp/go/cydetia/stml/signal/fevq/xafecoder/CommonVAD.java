/*
 * Integer constants shared by the coder: an error code, integer booleans, two sync words,
 * sample-rate codes, frame and track selectors, and expected HTK header values.
 */
package jp.go.cydetia.stml.signal.fevq.xafecoder;

public class CommonVAD {
	
	// Fatal Error
	public final static int ERROR = -1;

	// Fundamental data
	public final static int FALSE = (0);
	public final static int TRUE = (1);

	// HTK consts
	public final static int SYNC_SEQ = (0x87B2);
	public final static int INV_SYNC_SEQ = (0x784D);

	/**
	 * The rate codes are not ordered by rate: UNDEFINE_KHZ (2) sits between ELEVEN_KHZ and
	 * SIXTEEN_KHZ.
	 */
	public final static int EIGHT_KHZ = 0;
	public final static int ELEVEN_KHZ = 1;
	public final static int UNDEFINE_KHZ = 2;
	public final static int SIXTEEN_KHZ = 3;

	/**
	 * TWO_FRAMES and LAST_FRAME share the value 1.
	 */
	public final static int TWO_FRAMES = 1;
	public final static int ONE_FRAME = 0;
	public final static int LAST_FRAME = 1;

	public final static int TRACK1 = 0;
	public final static int TRACK2 = 1;

	// ETSI
	public final static int STANDARD = 0;
	public final static int FETYPE = 0;

	// HTK Data
	public final static int EXPECTED_SAMP_PERIOD = 100000;
	public final static int EXPECTED_PARM_KIND = 8262;
	public final static int EXPECTED_SAMP_COUNT = 14;
}
