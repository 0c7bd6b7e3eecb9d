/*
 * Holds package-wide constants: three-letter request code strings, a flick correction value, a
 * result item count and vibrator durations.
 */
package jp.brarorex.android.naritra;

public class VoiceTraConst {
	static final int FLICK_CORRECTION = 30;
	
	static final String REQCODE_SR = "VTT";
	static final String REQCODE_SS = "VTD";
	static final String REQCODE_MT = "VTR";
	static final String REQCODE_MTTEXT = "VTI";
	static final String REQCODE_MTRIREKI = "VTH";
	
	static final int OTHER_RESULT_ITEM = 10;
	
	static final int VIBRATOR_TIME = 200;	//バイブレータONの時間
	static final int VIBRATOR_TIME_AUTOSTOP = 200;	//バイブレータONの時間
}
