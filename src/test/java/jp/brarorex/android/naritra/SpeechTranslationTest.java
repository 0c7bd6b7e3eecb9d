package jp.brarorex.android.naritra;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SpeechTranslationTest {
	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void dividedSending() throws Exception {
		VoiceTra main = AppHost.launch(true);
		AppHost.speak(AppHost.tone(1.5, 12000));
		main.findViewById(R.id.startRecIcon).performClick();
		long t0 = System.currentTimeMillis();
		AppHost.waitUntil("2 s of recording", () -> System.currentTimeMillis() - t0 > 2500, 5000);
		main.findViewById(R.id.recStopButton_id).performClick();
		TextView tra = main.findViewById(R.id.traResult_traLangText_id);
		AppHost.waitUntil("translation", () -> tra.getText().length() > 0, 20000);
		TextView org = main.findViewById(R.id.traResult_orgLangText_id);
		TextView rev = main.findViewById(R.id.traResult_revLangText_id);
		AppHost.waitUntil("playback", () -> AppHost.sHeardBytes > 0, 20000);
		System.out.println("org=" + org.getText() + "\ntra=" + tra.getText() + "\nrev=" + rev.getText() + "\nheard=" + AppHost.sHeardBytes
				+ " remain=" + ((TextView) main.findViewById(R.id.remaindTimes)).getText());
	}
}
