package jp.brarorex.android.naritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stmlserver.StmlServer;

/**
 * The host's part that Robolectric lacks, done as a device would: the permissions a person grants, touch mode,
 * the launch from the launcher intent, the microphone, and the audio callbacks (AudioRecord period notifications,
 * the AudioTrack marker). The stand-in server runs for each test.
 */
public class AppHost {
	/** Bytes the microphone has handed out and not yet announced by a period notification */
	private static int sUnannounced;
	/** AudioTracks written by the app, heard by the test */
	public static final List<AudioTrack> sTracks = new CopyOnWriteArrayList<AudioTrack>();
	public static int sHeardBytes;

	/** Starts the stand-in server and the app from the launcher intent; answers the main screen. */
	public static VoiceTra launch(boolean acceptTerms) throws Exception {
		StmlServer.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO",
				"android.permission.VIBRATE", "android.permission.ACCESS_NETWORK_STATE",
				"android.permission.ACCESS_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET");
		// a phone used by finger: its windows are in touch mode
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		sTracks.clear();
		sHeardBytes = 0;
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			sTracks.add(track);
			sHeardBytes += data.length;
		});
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(LoadingScreenActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(VoiceTra.class.getName(), next.getComponent().getClassName());
		VoiceTra main = Robolectric.buildActivity(VoiceTra.class, next).setup().get();
		idle();
		if (acceptTerms) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		return main;
	}

	public static void stop() {
		StmlServer.stop();
	}

	/** The microphone hears pcm (16 kHz, 16-bit), then silence. */
	public static void speak(final short[] pcm) {
		sUnannounced = 0;
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int mPos;

			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				for (int i = 0; i + 1 < size; i += 2, mPos++) {
					short s = mPos < pcm.length ? pcm[mPos] : 0;
					data[offset + i] = (byte) s;
					data[offset + i + 1] = (byte) (s >> 8);
				}
				sUnannounced += size;
				return size;
			}
		});
	}

	/** A tone of the given length and amplitude: speech as far as the stand-in can tell. */
	public static short[] tone(double seconds, int amplitude) {
		short[] pcm = new short[(int) (16000 * seconds)];
		for (int i = 0; i < pcm.length; i++) pcm[i] = (short) (amplitude * Math.sin(2 * Math.PI * 440 * i / 16000));
		return pcm;
	}

	/** Runs the main looper once, and delivers the audio callbacks a device would. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets time pass (about 100 ms a step) until the condition holds: the main looper runs, the recording gets
	 * its 0.1 s period notifications, a playing track reaches its marker.
	 */
	public static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			deliverAudioCallbacks();
		}
	}

	private static void deliverAudioCallbacks() {
		AudioRecord record = recorder();
		if (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			// NATIVE_EVENT_NEW_POS: one 0.1 s period has been recorded
			post(AudioRecord.class, record, 3);
		}
		for (AudioTrack track : sTracks) {
			if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				// NATIVE_EVENT_MARKER: the track has played up to its marker
				post(AudioTrack.class, track, 3);
			}
		}
		idle();
	}

	private static AudioRecord recorder() {
		Activity main = VoiceTra.currentActivity;
		if (main == null) return null;
		Object voiceRecorder = ReflectionHelpers.getField(main, "voiceRecorder");
		return voiceRecorder == null ? null : (AudioRecord) ReflectionHelpers.getField(voiceRecorder, "audioRecord");
	}

	private static void post(Class<?> cls, Object target, int what) {
		ReflectionHelpers.callStaticMethod(cls, "postEventFromNative",
				ClassParameter.from(Object.class, new WeakReference<Object>(target)),
				ClassParameter.from(int.class, what), ClassParameter.from(int.class, 0),
				ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, null));
	}
}
