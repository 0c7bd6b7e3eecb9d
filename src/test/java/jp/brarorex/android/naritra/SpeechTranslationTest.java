/*
 * Runs whole speech rounds through the app. AppHost feeds a synthetic tone as microphone input,
 * the record and stop buttons or sensor events bracket the recording, and the local StmlServer
 * recognises, translates and speaks back. launch saves settings after onCreate. speakAndListen
 * checks the level meter during recording and then waits for playback. assertTranslated checks the
 * texts, box sizes, heard audio, remaining count, N-best list and history count against a snapshot
 * taken before the round. Further tests cover the recording time limit, tilt control, and the
 * failure page for no speech, no stream and a failing stream.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import stmlserver.StmlServer;

/** Native graphics: the result boxes are sized from real text lines */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeechTranslationTest {
	/**
	 * Set by launch; each test calls launch before using it.
	 */
	private VoiceTra mMain;
	/**
	 * History counts read just before speaking, so assertTranslated can expect exactly one more
	 * for the recognised sentence.
	 */
	private Map<String, Integer> mHistory;

	@After
	public void tearDown() {
		AppHost.stop();
	}

	/** Starts the app, then saves the settings as the settings screen would (onCreate rewrites them from Config.txt). */
	private void launch(String... settings) throws Exception {
		mMain = AppHost.launch(true);
		SharedPreferences.Editor e = mMain.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE).edit();
		// Settings come as key, value pairs, so the array must have an even length.
		for (int i = 0; i < settings.length; i += 2) e.putString(settings[i], settings[i + 1]);
		e.commit();
	}

	private String text(int id) {
		return ((TextView) mMain.findViewById(id)).getText().toString();
	}

	/** Speaks a 1.5 s tone, started and stopped as given; answers the recognised text once it is heard. */
	private String speakAndListen(Runnable start, Runnable stop) throws Exception {
		mHistory = history();
		// The tone is queued before recording starts, so the recording picks it up from its
		// beginning.
		AppHost.speak(AppHost.tone(1.5, 12000));
		start.run();
		long t0 = System.currentTimeMillis();
		// Checks the meter at 1 s, inside the 1.5 s tone, where it must show level_4, and at 2 s,
		// after the tone, where it must show level_28 for silence.
		AppHost.waitUntil("1 s of recording", () -> System.currentTimeMillis() - t0 > 1000, 5000);
		assertEquals("the level meter follows the tone", R.drawable.level_4, level());
		AppHost.waitUntil("2 s of recording", () -> System.currentTimeMillis() - t0 > 2000, 5000);
		assertEquals("and the silence after it", R.drawable.level_28, level());
		stop.run();
		return listen();
	}

	private String speakAndListen() throws Exception {
		return speakAndListen(() -> mMain.findViewById(R.id.startRecIcon).performClick(),
				() -> mMain.findViewById(R.id.recStopButton_id).performClick());
	}

	private String listen() throws Exception {
		// The record icon becoming clickable again, with some audio heard, marks the end of
		// playback; only then is the recognised source text read.
		AppHost.waitUntil("playback to end", () -> AppHost.sHeardBytes > 0 && mMain.findViewById(R.id.startRecIcon).isClickable(), 30000);
		return text(R.id.traResult_orgLangText_id);
	}

	private int level() {
		// Reads which drawable resource the meter view's background was created from.
		return shadowOf(mMain.findViewById(R.id.imageView5).getBackground()).getCreatedFromResId();
	}

	/** The boxes, the heard audio, the history row, the count and the N-best list after one round */
	private void assertTranslated(String org) {
		// The recognised text names the speech length with one decimal; the translation and the
		// back-translation prefix language tags to it.
		assertTrue(org, org.matches("speech of \\d\\.\\d seconds, loud"));
		assertEquals("[ja] " + org, text(R.id.traResult_traLangText_id));
		assertEquals("[en] [ja] " + org, text(R.id.traResult_revLangText_id));
		for (int id : new int[] { R.id.traResult_orgLangText_id, R.id.traResult_revLangText_id, R.id.traResult_traLangText_id }) {
			TextView box = mMain.findViewById(id);
			// Needs real text layout, hence native graphics: the laid-out text height must not
			// exceed the box height.
			assertTrue("the lines of " + box.getText() + " fit in their box", box.getLayout().getHeight() <= box.getHeight());
		}
		// At 32000 bytes per second, bounds of 32000 and 640000 bytes mean 1 to 20 s of played
		// speech.
		assertTrue("1 to 20 s of speech heard: " + AppHost.sHeardBytes, AppHost.sHeardBytes > 32000 && AppHost.sHeardBytes < 640000);
		// One request was used, so the count drops from 1000 to 999.
		assertEquals("999", text(R.id.remaindTimes));
		assertEquals(View.VISIBLE, mMain.findViewById(R.id.traResult_playButton_id).getVisibility());
		assertEquals("the other results", 2, ((ListView) mMain.findViewById(R.id.otherResultList_id)).getAdapter().getCount());
		assertEquals("the history counts the sentence", (Integer) (mHistory.getOrDefault(org, 0) + 1), history().get(org));
	}

	/** The English sentences of the history (the file is shared with other runs) and their counts */
	private static Map<String, Integer> history() {
		Map<String, Integer> rows = new HashMap<String, Integer>();
		// Opens the app's database file directly and closes it even if the query fails.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/jp.brarorex.android.naritra/VoiceTraDB.db", null);
		try (Cursor c = db.rawQuery("SELECT TraText, Freque FROM VoiceTraHistory WHERE Language='en'", null)) {
			while (c.moveToNext()) rows.put(c.getString(0), c.getInt(1));
		} finally {
			db.close();
		}
		return rows;
	}

	@Test
	public void dividedSending() throws Exception {
		launch();
		assertTranslated(speakAndListen());
	}

	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi") // 480 x 800
	public void wholeSending() throws Exception {
		launch("sp_DividRecog", "OFF");
		assertTranslated(speakAndListen());
	}

	@Test
	public void pcmAndTheSavedSettingsReachTheRequest() throws Exception {
		launch("sp_SrSegment", "PCM", "sp_SsSegment", "PCM", "sp_DividRecog", "8k", "sp_LangGender1", "Female", "sp_LangGender2", "Male");
		assertTranslated(speakAndListen());
		String srIn = StmlServer.sLastSR_IN;
		// PCM for both segments and 8k sending appear in the requests as RAW audio with the chosen
		// genders, while SR_IN still reports 16k.
		assertTrue(srIn, srIn.contains("Audio=\"RAW\"") && srIn.contains("SamplingFrequency=\"16k\"") && srIn.contains("Gender=\"Female\""));
		String ssIn = StmlServer.sLastSS_IN;
		assertTrue(ssIn, ssIn.contains("Audio=\"RAW\"") && ssIn.contains("Gender=\"Male\""));
	}

	@Test
	public void recordingTimeLimit() throws Exception {
		limitedRecording();
	}

	@Test
	public void recordingTimeLimitInWholeSending() throws Exception {
		limitedRecording("sp_DividRecog", "OFF");
	}

	private void limitedRecording(String... settings) throws Exception {
		launch(settings);
		// Config.txt yields 10000 ms. Writing sp_RecTimeNum 1000 then cuts a 5 s tone to about 1
		// s, and the cut is marked by a 200 ms vibration.
		assertEquals("Config.txt's RecordingLimitSecond, in ms", 10000, mMain.getRecTime());
		mMain.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE).edit().putInt("sp_RecTimeNum", 1000).commit();
		AppHost.speak(AppHost.tone(5, 12000));
		mMain.findViewById(R.id.startRecIcon).performClick();
		String org = listen();
		assertTrue(org, org.matches("speech of [01]\\.\\d seconds, loud"));
		assertEquals(200, shadowOf((Vibrator) mMain.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void tiltStartsAndStopsTheRecording() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY), accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(proximity).setMaximumRange(5);
		shadowOf(sensors).addSensor(proximity);
		shadowOf(sensors).addSensor(accelerometer);
		launch();
		long t0 = System.currentTimeMillis();
		// Waits 1.5 s after launch before the tilt, so the app accepts a new recording.
		AppHost.waitUntil("recording allowed again", () -> System.currentTimeMillis() - t0 > 1500, 5000);
		assertTranslated(speakAndListen(() -> {
			// A proximity reading of 0 followed by an accelerometer reading with gravity mostly on
			// y starts recording; a reading with gravity on z stops it.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] { 0 }).build(), proximity);
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 9, 2 }).build(), accelerometer);
			assertTrue("recording after the tilt", mMain.findViewById(R.id.recordingDisp).getVisibility() == View.VISIBLE);
		}, () -> shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9 }).build(), accelerometer)));
		assertEquals(200, shadowOf((Vibrator) mMain.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void noSpeechGivesTheFailurePage() throws Exception {
		launch();
		noSpeech();
	}

	@Test
	public void noSpeechInWholeSendingGivesTheFailurePage() throws Exception {
		launch("sp_DividRecog", "OFF");
		noSpeech();
	}

	/** Whole sending with no recording stream to upload: the failure page */
	@Test
	public void wholeSendingWithoutARecordingGivesTheFailurePage() throws Exception {
		launch("sp_DividRecog", "OFF");
		// startSR is called without any recording, so there is no stream to upload.
		mMain.startSR();
		View failed = mMain.findViewById(R.id.translatedProcessFailedPage);
		AppHost.waitUntil("the failure page", () -> failed.getVisibility() == View.VISIBLE && mMain.findViewById(R.id.LanguageBar).isClickable(), 20000);
	}

	/** Divided sending whose recording stream fails to read: the failure page */
	@Test
	public void recordingStreamErrorGivesTheFailurePage() throws Exception {
		launch();
		// Feeds the app's own VoiceTraAct, taken by reflection, a stream whose every read throws;
		// the URL and preference context are set first, as the app would set them.
		VoiceTraAct act = ReflectionHelpers.getField(mMain, "voiceTraAct");
		act.setURL(mMain.getSRUrl());
		act.setPrefContext(mMain);
		act.startRec(new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("the microphone is gone");
			}
		}, true);
		View failed = mMain.findViewById(R.id.translatedProcessFailedPage);
		AppHost.waitUntil("the failure page", () -> failed.getVisibility() == View.VISIBLE, 20000);
	}

	/** A whole-sending recording cancelled as onPause does: the next typed sentence is still translated */
	@Test
	public void cancelledWholeSendingRecordingLeavesTheNextRequestWhole() throws Exception {
		launch("sp_DividRecog", "OFF");
		AppHost.speak(AppHost.tone(1.5, 12000));
		mMain.findViewById(R.id.startRecIcon).performClick();
		// Records for half a second, then cancels as onPause would; the following typed sentence
		// must still be translated.
		Thread.sleep(500);
		mMain.cancelRecording();
		MainScreenTest.translate(mMain, "good morning");
		assertEquals("[ja] good morning", text(R.id.traResult_traLangText_id));
	}

	/** Record and stop at once: no audio reaches the stand-in, which finds no speech */
	private void noSpeech() throws Exception {
		// An empty sample array and a stop after 300 ms mean no speech is sent. The result is the
		// full-error title, an unchanged count of 1000 and no heard audio.
		AppHost.speak(new short[0]);
		mMain.findViewById(R.id.startRecIcon).performClick();
		Thread.sleep(300);
		mMain.findViewById(R.id.recStopButton_id).performClick();
		View failed = mMain.findViewById(R.id.translatedProcessFailedPage);
		AppHost.waitUntil("the failure page", () -> failed.getVisibility() == View.VISIBLE && mMain.findViewById(R.id.startRecIcon).isClickable(), 20000);
		assertEquals(mMain.getString(R.string.FullErrorTitle_en), text(R.id.translatedProcessFailedTitle));
		assertEquals("1000", text(R.id.remaindTimes));
		assertEquals(0, AppHost.sHeardBytes);
	}
}
