/*
 * Robolectric tests that drive the language picker, the swap control and the settings screen
 * through real views, then check what the app saved, sent and showed. Each test starts through
 * AppHost.launch, which also starts StmlServer, and tearDown stops the server after every test.
 * Helpers imported from TextInputTest open child screens and read view text; openSelect, tap and
 * row here work the two language wheels.
 */
package jp.brarorex.android.naritra;

import static jp.brarorex.android.naritra.TextInputTest.back;
import static jp.brarorex.android.naritra.TextInputTest.open;
import static jp.brarorex.android.naritra.TextInputTest.text;
import static jp.brarorex.android.naritra.TextInputTest.translate;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** The language screen, the swap, and the settings screen, through the running app. */
@RunWith(AppTestRunner.class)
public class LanguageSettingTest {
	@After
	public void tearDown() {
		// @After runs even when a test fails, so the server is stopped before the next test starts
		// it again.
		AppHost.stop();
	}

	@Test
	public void newPairSavedAndUsed() throws Exception {
		// true clicks the positive button of the dialog shown after start-up.
		VoiceTra main = AppHost.launch(true);
		SelectLanguageListActivity select = openSelect(main);
		ListViewEx org = select.findViewById(R.id.orgList_id), tra = select.findViewById(R.id.traList_id);
		// English to Japanese is the pair the app is expected to start with.
		assertEquals("English", org.getSelectedText());
		assertEquals("Japanese", tra.getSelectedText());
		// Japanese to Japanese can't be: the target row greys out and the wheel snaps to the nearest usable one
		tap(org, "Japanese");
		assertEquals("English", tra.getSelectedText());
		assertEquals(select.getResources().getColor(R.color.lightGLY), row(tra, "Japanese").getCurrentTextColor());
		select.findViewById(R.id.selectLang_OKButton).performClick();
		back(main, select, VoiceTra.SELECT_LANGUAGAE_REQUEST_CODE);
		SharedPreferences sp = main.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
		// The preferences store language codes such as ja and en, while the main screen shows the
		// names.
		assertEquals("ja en", sp.getString("sp_orgLanguage", "") + " " + sp.getString("sp_traLanguage", ""));
		assertEquals("Japanese English", text(main, R.id.orgText_id) + " " + text(main, R.id.traText_id));
		translate(main, "konnichiwa");
		// The server's answer is the target code in brackets followed by the source text, e.g.
		// [en] konnichiwa.
		assertEquals("[en] konnichiwa", text(main, R.id.traResult_traLangText_id));
		// only the target changes: the shown sentence is translated again
		select = openSelect(main);
		tap((ListViewEx) select.findViewById(R.id.traList_id), "Korean");
		select.findViewById(R.id.selectLang_OKButton).performClick();
		back(main, select, VoiceTra.SELECT_LANGUAGAE_REQUEST_CODE);
		// waitUntil advances the looper in 100 ms steps and fails after 20 s if Korean output has
		// not appeared.
		AppHost.waitUntil("translation again", () -> text(main, R.id.traResult_traLangText_id).equals("[ko] konnichiwa"), 20000);
		// Cancel keeps the pair
		select = openSelect(main);
		tap((ListViewEx) select.findViewById(R.id.orgList_id), "Chinese");
		select.findViewById(R.id.selectLang_CancelButton).performClick();
		back(main, select, VoiceTra.SELECT_LANGUAGAE_REQUEST_CODE);
		// The static fields are checked directly: the pair stays Japanese to Korean from the step
		// before.
		assertEquals("ja ko", VoiceTra.mOrgLanguage + " " + VoiceTra.mTraLanguage);
	}

	@Test
	public void swapButtonAndSwipe() throws Exception {
		VoiceTra main = AppHost.launch(true);
		// The button turns English to Japanese into Japanese to English.
		main.findViewById(R.id.changeLang_button_id).performClick();
		AppHost.idle();
		assertEquals("ja en", VoiceTra.mOrgLanguage + " " + VoiceTra.mTraLanguage);
		assertEquals("Japanese", text(main, R.id.orgText_id));
		View bar = main.findViewById(R.id.changeLang_button_id);
		long t = SystemClock.uptimeMillis();
		// A 100 ms horizontal drag from x=100 to x=20 at y=10 over the bar swaps the pair back.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 10, 0));
		AppHost.idle();
		assertEquals("en ja", VoiceTra.mOrgLanguage + " " + VoiceTra.mTraLanguage);
	}

	@Test
	public void settingSavedWrittenAndUsed() throws Exception {
		VoiceTra main = AppHost.launch(true);
		// The menu key leads to the settings screen that open waits for next.
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		SettingServerActivity setting = open(main, SettingServerActivity.class);
		CheckBox autoSS = setting.findViewById(R.id.automaticSS_selectCheck_id);
		Spinner divided = setting.findViewById(R.id.dividedRecognition_selectSpinner_id);
		// each list has its label above it
		int[][] labels = { { R.id.orgLanguageGender_selectSpinner_id, R.string.Language1_gender },
				{ R.id.traLanguageGender_selectSpinner_id, R.string.Language2_gender },
				{ R.id.dividedRecognition_selectSpinner_id, R.string.DividedRecognitionIs },
				{ R.id.SR_SegmentSpinner_id, R.string.srSegmentTitle }, { R.id.SS_SegmentSpinner_is, R.string.ssSegment } };
		// Each label must be the sibling just before its list in the same parent view.
		for (int[] label : labels) {
			View list = setting.findViewById(label[0]);
			ViewGroup form = (ViewGroup) list.getParent();
			assertEquals(setting.getString(label[1]), ((TextView) form.getChildAt(form.indexOfChild(list) - 1)).getText().toString());
		}
		// the values of Config.txt
		assertTrue(autoSS.isChecked());
		// Spinner entries are padded with full-width spaces, so the compared string must include
		// them.
		assertEquals("　ON @ 16　", divided.getSelectedItem());
		autoSS.setChecked(false);
		// These selections and the cleared checkbox lead to the OFF OFF PCM values checked below;
		// gender index 1 is read back as Female.
		divided.setSelection(0);
		((Spinner) setting.findViewById(R.id.SR_SegmentSpinner_id)).setSelection(1);
		((Spinner) setting.findViewById(R.id.orgLanguageGender_selectSpinner_id)).setSelection(1);
		setting.findViewById(R.id.serverSetting_SaveAndReturnButton_id).performClick();
		back(main, setting, VoiceTra.SETTING_REQUEST_CODE);
		// The settings are saved as a Properties file on external storage.
		File file = new File(Environment.getExternalStorageDirectory(), "VoiceTra/Config/Config.txt");
		Properties config = new Properties();
		config.load(new FileInputStream(file));
		assertEquals("OFF OFF PCM", config.getProperty("AutomaticSS") + " " + config.getProperty("DividedSending") + " "
				+ config.getProperty("SrSignalFormat"));
		// used: whole sending of PCM, the gender sent with the speech, no automatic speech
		ServerUtility util = new ServerUtility();
		util.setContext(main);
		assertEquals("Female", util.getOrgGender());
		// Resets the count so only audio played after this point is counted.
		AppHost.sHeardBytes = 0;
		TextInputTest.speak(main);
		AppHost.waitUntil("translation", () -> text(main, R.id.traResult_traLangText_id).length() > 0, 20000);
		String heard = text(main, R.id.traResult_orgLangText_id);
		// The third word of the server's reply is parsed as a number; at least 1.5 shows the full
		// recording was received.
		assertTrue(heard, heard.startsWith("speech of ") && Double.parseDouble(heard.split(" ")[2]) >= 1.5);
		// The language bar becomes clickable again when the round is over.
		AppHost.waitUntil("the end of the round", () -> main.findViewById(R.id.LanguageBar).isClickable(), 20000);
		// No audio was played, since automatic speech was turned off.
		assertEquals(0, AppHost.sHeardBytes);
		// the next start reads the copy on external storage: its history life span of 30 days keeps 10 days
		config.setProperty("HistoryCapacity", "1");
		config.store(new FileOutputStream(file), null);
		// Two history rows dated 10 and 40 days back; only the 10-day row is expected to survive
		// the restart.
		for (int days : new int[] { 10, 40 }) {
			ContentValues v = new ContentValues();
			v.put("TraText", days + " days ago");
			v.put("Freque", 1);
			// days * 86400000L stays in long arithmetic; 40 days is 3,456,000,000 ms, beyond the
			// int range.
			v.put("Time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - days * 86400000L)));
			v.put("Language", "en");
			main.db.insert("VoiceTraHistory", null, v);
		}
		// The server is stopped so the next launch can start it again.
		AppHost.stop();
		// false leaves the start-up dialog unclicked.
		VoiceTra again = AppHost.launch(false);
		// The cleared auto-speech checkbox is expected to persist as sp_AutoSS false.
		assertFalse(again.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE).getBoolean("sp_AutoSS", true));
		Cursor c = again.db.rawQuery("SELECT TraText FROM VoiceTraHistory WHERE TraText LIKE '% days ago'", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("10 days ago", c.getString(0));
		c.close();
	}

	/** The settings screen's server table: its rows listed, and one deleted after onPause has closed the database */
	@Test
	public void serverTableListedAndDeleted() throws Exception {
		VoiceTra main = AppHost.launch(true);
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		SettingServerActivity setting = open(main, SettingServerActivity.class);
		// A fresh install has no saved servers.
		assertEquals(0, setting.getOriginalServerName().length);
		for (String name : new String[] { "first", "second" }) {
			ContentValues v = new ContentValues();
			v.put("ServerName", name);
			// Rows are inserted directly into the settings screen's own database.
			setting.db.insert("SettingServer", null, v);
		}
		ListView list = new ListView(setting);
		assertTrue(setting.displayList("SettingServer", list, "ServerName"));
		assertEquals("first", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		// Closes the database as onPause would, before the delete runs.
		setting.db.close();
		setting.deleteHitoryList("first", "SettingServer", list, "ServerName");
		// The deletion shows in both the stored rows and the list adapter.
		assertArrayEquals(new String[] { "second" }, setting.getOriginalServerName());
		assertEquals("second", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
	}

	@Test
	public void oneWayPairTranslatesWithoutBackTranslation() throws Exception {
		// a copy on external storage wins over the asset; its Japanese line denies English: English to Japanese only
		String asset = new String(Files.readAllBytes(Paths.get("src/main/assets/languageSettings.txt")), "UTF-8");
		// CONFIG_DIR is read by reflection so the file goes where LanguageSettings looks for it.
		File table = new File((String) ReflectionHelpers.getStaticField(LanguageSettings.class, "CONFIG_DIR"), "languageSettings.txt");
		table.getParentFile().mkdirs();
		// String.replace adds deny: en after every SS that ends a line followed by a line starting
		// with English; the asset must contain that sequence for the table to change.
		Files.write(table.toPath(), asset.replace("SS\nEnglish", "SS deny: en\nEnglish").getBytes("UTF-8"));
		// Clearing the cached instance makes the next launch read the changed file.
		ReflectionHelpers.setStaticField(LanguageSettings.class, "instance", null);
		try {
			VoiceTra main = AppHost.launch(true);
			translate(main, "good morning");
			assertEquals("[ja] good morning", text(main, R.id.traResult_traLangText_id));
			// No back-translation text, and its area is collapsed to zero height.
			assertEquals("", text(main, R.id.traResult_revLangText_id));
			assertEquals(0, main.findViewById(R.id.revTraInputDisp).getHeight());
		} finally {
			// Runs even on failure, so later tests read the asset table again.
			table.delete();
			ReflectionHelpers.setStaticField(LanguageSettings.class, "instance", null);
		}
	}

	static SelectLanguageListActivity openSelect(VoiceTra main) {
		// Tapping the source-language label opens the picker.
		main.findViewById(R.id.orgText_id).performClick();
		return open(main, SelectLanguageListActivity.class);
	}

	/** Taps a row of a wheel list and lets it settle. */
	static void tap(ListViewEx list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (((SelectLanguageItem) list.getItemAtPosition(i)).getText().equals(name)) {
				// Every row with that text is clicked; the child index is the position minus the
				// first visible one, so the row must be among the visible children.
				list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
			}
		}
		// One second of looper time lets the wheel settle after the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	/** The shown name of a language's row */
	static TextView row(ListViewEx list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// A row's name is the first child of its second child group, so the row layout must
			// keep that shape.
			TextView t = (TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getChildAt(0);
			if (t.getText().toString().equals(name)) return t;
		}
		throw new AssertionError(name + " not shown");
	}
}
