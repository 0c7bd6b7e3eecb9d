/*
 * Drives the running app's main screen in Robolectric against the local StmlServer started by
 * AppHost. It covers typed translation, replay, MP3 playback, copy by long press, help toggling
 * and box resizing, the companion app button, the no-network lock, cancelling a request, the
 * update notice, the information server list and the terms dialog. Static helpers synthesize
 * touches and read dialogs, and translate is also used by SpeechTranslationTest. tearDown stops
 * the app and resets the StmlServer switches and the static InfoServerList flags, which would
 * otherwise carry over from test to test.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stmlserver.StmlServer;

@RunWith(AppTestRunner.class)
public class MainScreenTest {
	@After
	public void tearDown() {
		AppHost.stop();
		StmlServer.sNoInformation = false;
		StmlServer.sUpdateVersion = null;
		// a new process for the next test
		ReflectionHelpers.setStaticField(InfoServerList.class, "isUpdateCheck", false);
		ReflectionHelpers.setStaticField(InfoServerList.class, "isDialogShown", false);
	}

	/** A typed sentence translated through the running app, as the pencil button's screen gives it back. */
	static void translate(VoiceTra main, String text) throws Exception {
		main.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("TEXT", text));
		TextView tra = main.findViewById(R.id.traResult_traLangText_id);
		// Waits up to 20 s for translated text, then up to 20 s for spoken output: heard bytes
		// above zero and the player stopped. Callers therefore always see a finished round.
		AppHost.waitUntil("translation", () -> tra.getText().length() > 0, 20000);
		AppHost.waitUntil("playback", () -> AppHost.sHeardBytes > 0 && !main.mPlaySound.getPlaying(), 20000);
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void touch(View v, int action, long down, long at) {
		// Uses the given down and event times and the action at position (10, 10) with no meta
		// state; recycle returns the event to the pool once it has been dispatched.
		MotionEvent e = MotionEvent.obtain(down, at, action, 10, 10, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static void doubleTap(View v) {
		// Two 20 ms taps start 100 ms apart, inside the platform's double-tap window; the 500 ms
		// idle lets the main looper run any delayed handling.
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, t, t);
		touch(v, MotionEvent.ACTION_UP, t, t + 20);
		touch(v, MotionEvent.ACTION_DOWN, t + 100, t + 100);
		touch(v, MotionEvent.ACTION_UP, t + 100, t + 120);
		idleFor(500);
	}

	static void longPress(View v) {
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, t, t);
		// Advancing the looper 1.5 s before ACTION_UP passes the long-press timeout, so the long
		// click fires while the finger is still down.
		idleFor(1500);
		touch(v, MotionEvent.ACTION_UP, t, SystemClock.uptimeMillis());
	}

	static AlertDialog latestAlert() {
		// Callers must know that the latest dialog is an AlertDialog, or the cast throws
		// ClassCastException.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String title(AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	static String text(Activity a, int jaId) {
		// Maps the Japanese string id to the id for the current source language, so the expected
		// text matches what the screen shows.
		return a.getText(VoiceTra.getResourceId(jaId, VoiceTra.mOrgLanguage)).toString();
	}

	@Test
	public void replayPlaysTheLastSpeechAgain() throws Exception {
		VoiceTra main = AppHost.launch(true);
		translate(main, "good morning");
		int heard = AppHost.sHeardBytes;
		main.findViewById(R.id.traResult_playButton_id).performClick();
		AppHost.waitUntil("replay", () -> !main.mPlaySound.getPlaying(), 20000);
		// A replay sends the same speech again, so the heard byte count exactly doubles.
		assertEquals(2 * heard, AppHost.sHeardBytes);
	}

	/** MP3 speech is played from result.mp3 and frees the controls at its end; a file that can't be read frees them at once */
	@Test
	public void mp3PlaysAndFreesTheControls() throws Exception {
		VoiceTra main = AppHost.launch(true);
		DataSource mp3 = DataSource.toDataSource(Environment.getExternalStorageDirectory().getPath() + "/result.mp3");
		// In the first pass MediaPlayer throws on result.mp3 in external storage. In the second
		// pass it gets 500 ms of media, so idling 1000 ms reaches the end.
		ShadowMediaPlayer.addException(mp3, new IOException("no file"));
		main.mPlaySound = new PlaySound();
		// Locking the language bar first shows that both the read failure and the completion
		// unlock it.
		VoiceTra.setLanguageBarClickable(false);
		main.mPlaySound.startMP3();
		assertFalse(main.mPlaySound.getPlaying());
		assertTrue(main.findViewById(R.id.LanguageBar).isClickable());
		ShadowMediaPlayer.resetStaticState();
		ShadowMediaPlayer.addMediaInfo(mp3, new ShadowMediaPlayer.MediaInfo(500, 0));
		VoiceTra.setLanguageBarClickable(false);
		main.mPlaySound.startMP3();
		assertTrue(main.mPlaySound.getPlaying());
		idleFor(1000);
		assertFalse(main.mPlaySound.getPlaying());
		assertTrue(main.findViewById(R.id.LanguageBar).isClickable());
	}

	@Test
	public void longPressCopiesTheTranslation() throws Exception {
		VoiceTra main = AppHost.launch(true);
		translate(main, "good morning");
		ViewGroup buttons = main.findViewById(R.id.add_button);
		View traBox = main.findViewById(R.id.traInputDisp);
		longPress(traBox);
		// A long press adds exactly one child, the copy button, to add_button; clicking it copies
		// the text and removes the button.
		assertEquals(1, buttons.getChildCount());
		buttons.getChildAt(0).performClick();
		ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard holds the translation of "good morning" exactly as shown, "[ja] good
		// morning".
		assertEquals("[ja] good morning", cm.getText().toString());
		assertEquals(0, buttons.getChildCount());
		// shown again, a touch elsewhere on the result page hides it
		longPress(traBox);
		assertEquals(1, buttons.getChildCount());
		long t = SystemClock.uptimeMillis();
		touch(main.findViewById(R.id.translatedResultSuccessPage), MotionEvent.ACTION_DOWN, t, t);
		assertEquals(0, buttons.getChildCount());
	}

	@Test
	public void helpButtonTogglesAndDoubleTapResizesABox() throws Exception {
		VoiceTra main = AppHost.launch(true);
		translate(main, "good morning");
		View result = main.findViewById(R.id.translatedResultSuccessPage);
		View help = main.findViewById(R.id.toHelpPage);
		help.performClick();
		assertEquals(View.INVISIBLE, result.getVisibility());
		help.performClick();
		assertEquals(View.VISIBLE, result.getVisibility());
		View traBox = main.findViewById(R.id.traInputDisp);
		int fit = traBox.getHeight();
		// A double tap makes the box taller than its fitted height; a second double tap restores
		// exactly that height.
		doubleTap(traBox);
		int tall = traBox.getHeight();
		assertTrue(fit + " -> " + tall, tall > fit);
		doubleTap(traBox);
		assertEquals(fit, traBox.getHeight());
	}

	@Test
	public void companionButtonOpensTheAppElseItsStorePage() throws Exception {
		VoiceTra main = AppHost.launch(true);
		String pkg = main.getString(R.string.tabimoriPackageName);
		View button = main.findViewById(R.id.tabimoriImageButton);
		button.performClick();
		// With the companion app absent, the click opens its Google Play page. Once a launcher
		// activity is registered for the package, the same click starts that activity.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=" + pkg, store.getData().toString());
		ComponentName companion = new ComponentName(pkg, pkg + ".Main");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(companion);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(companion, launcher);
		button.performClick();
		assertEquals(companion, shadowOf(main).getNextStartedActivity().getComponent());
	}

	@Test
	public void noNetworkAlertLocksTheScreenUntilTheNetworkIsBack() throws Exception {
		VoiceTra main = AppHost.launch(true);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the record button shows the no-network alert instead of creating
		// a recorder, and the history button is locked.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.findViewById(R.id.startRecIcon).performClick();
		AlertDialog alert = latestAlert();
		assertTrue(alert.isShowing());
		assertEquals(text(main, R.string.NoNetworkTitle_ja), title(alert));
		assertNull(ReflectionHelpers.getField(main, "voiceRecorder"));
		assertFalse(main.findViewById(R.id.toHistoryPage).isClickable());
		shadowOf(cm).setActiveNetworkInfo(network);
		// Restoring the network lets the periodic check dismiss the alert and unlock the screen;
		// up to 15 s is allowed.
		AppHost.waitUntil("the 5-second check", () -> !alert.isShowing(), 15000);
		assertTrue(main.findViewById(R.id.toHistoryPage).isClickable());
	}

	@Test
	public void cancellingTheProgressDialogStopsTheRequest() throws Exception {
		VoiceTra main = AppHost.launch(true);
		main.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("TEXT", "good morning"));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Cancelling through the negative button shows the failure page with the cancel message.
		// After the workers end and 2 s pass, there is no translation and no speech, and the count
		// stays at 1000.
		progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.translatedProcessFailedPage).getVisibility());
		assertEquals(text(main, R.string.CancelMessage_ja), ((TextView) main.findViewById(R.id.translatedProcessFailedTitle)).getText().toString());
		AppHost.waitUntil("workers ended", () -> !((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing(), 20000);
		idleFor(2000);
		assertEquals("", ((TextView) main.findViewById(R.id.traResult_traLangText_id)).getText().toString());
		assertEquals(0, AppHost.sHeardBytes);
		assertEquals("1000", ((TextView) main.findViewById(R.id.remaindTimes)).getText().toString());
	}

	@Test
	public void updateNoticeShowsOnce() throws Exception {
		// Setting isFirstTime to false skips the terms dialog, so any dialog shown can only be the
		// update notice.
		RuntimeEnvironment.getApplication().getSharedPreferences("VoiceTra", 0).edit().putBoolean("isFirstTime", false).commit();
		// not newer than the app's 1.0: no notice
		StmlServer.sUpdateVersion = "1.0";
		AppHost.launch(false);
		assertNull(ShadowDialog.getLatestDialog());
		// Clearing isUpdateCheck lets the next activity check again, and 1.1 is newer than the
		// app, so the notice appears.
		ReflectionHelpers.setStaticField(InfoServerList.class, "isUpdateCheck", false);
		StmlServer.sUpdateVersion = "1.1";
		Robolectric.buildActivity(VoiceTra.class).setup();
		AppHost.idle();
		AlertDialog notice = latestAlert();
		assertEquals("Update", title(notice));
		assertEquals("Version 1.1 is out.", shadowOf(notice).getMessage().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Robolectric.buildActivity(VoiceTra.class).setup();
		AppHost.idle();
		// After the positive button, a third start shows nothing new: the latest dialog is still
		// the same notice.
		assertSame(notice, latestAlert());
	}

	/** The information server list: an indented address line gives its address, other lines nothing */
	@Test
	public void serverListLinesGiveTheirAddresses() {
		// The comment line yields nothing; the indented line yields its URL, and the word after
		// the space is dropped.
		String lines = "# servers\n  http://localhost:18731/STML/Information first\n";
		assertEquals(Arrays.asList("http://localhost:18731/STML/Information"),
				InfoServerList.loadInfoServerListFile(new ByteArrayInputStream(lines.getBytes())));
	}

	@Test
	public void noInformationServerShowsTheFinalError() throws Exception {
		// With no information server, the app shows its final error, and cancelling that error
		// finishes the activity.
		StmlServer.sNoInformation = true;
		VoiceTra main = AppHost.launch(false);
		AlertDialog error = latestAlert();
		assertEquals(text(main, R.string.NoInfoServerErrorTitle_ja), title(error));
		assertEquals(text(main, R.string.NoInfoServerErrorMessage_ja), shadowOf(error).getMessage().toString());
		error.cancel();
		AppHost.idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void termsDialogStoresTheClientIdOnce() throws Exception {
		VoiceTra main = AppHost.launch(true);
		SharedPreferences sp = main.getSharedPreferences("VoiceTra", 0);
		// After launch(true), first-start handling has stored isFirstTime false, prefix P, a type
		// of I, M or T, and an ID body. A second activity shows no new dialog.
		assertFalse(sp.getBoolean("isFirstTime", true));
		assertEquals("P", sp.getString("sp_IDPrefix", null));
		assertTrue(sp.getString("sp_IDType", "").matches("[IMT]"));
		assertNotNull(sp.getString("sp_IDBody", null));
		Dialog last = ShadowDialog.getLatestDialog();
		Robolectric.buildActivity(VoiceTra.class).setup();
		AppHost.idle();
		assertSame(last, ShadowDialog.getLatestDialog());
	}
}
