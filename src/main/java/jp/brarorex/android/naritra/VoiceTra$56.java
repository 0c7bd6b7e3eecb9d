package jp.brarorex.android.naritra;

import java.util.TimerTask;

class VoiceTra$56 extends TimerTask {
	@Override
	public void run() {
		// Hands the work to mHandler instead of setting the flag on the timer thread.
		VoiceTra.mHandler.post(new VoiceTra$56$1(this));
	}
}
