/*
 * Shows the title-less splash layout and, one second after creation, starts the VoiceTra main
 * activity while the splash stays open. The static finishActivity closes the splash three seconds
 * after it is called.
 */
package jp.brarorex.android.naritra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class LoadingScreenActivity extends Activity {
    private static LoadingScreenActivity currentActivity = null;
    private Handler mHandler;
    private Runnable mRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        mHandler = new Handler();
        mRunnable = new splashHandler();
        // １秒後に切替
        mHandler.postDelayed(mRunnable, 1000);
    }
    private void finishDelayed(int msec) {
    	mHandler.postDelayed(new Runnable() {
            public void run() {
            	finish();
            }
        }, msec);
    }

	public static void finishActivity() {
		if(currentActivity != null) {
			// ３秒後にスプラッシュ画面を閉じる
			currentActivity.finishDelayed(3000);
			// Clearing the reference makes later calls do nothing, so finish is scheduled at most
			// once per created splash.
			currentActivity = null;
		}
	}
    class splashHandler implements Runnable {
        public void run() {
            // メイン画面を開く
            Intent i = new Intent(getApplication(), VoiceTra.class);
            startActivity(i);
        }
    }
}
