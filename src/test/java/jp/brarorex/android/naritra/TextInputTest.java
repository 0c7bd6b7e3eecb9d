/*
 * Drives the running app under Robolectric through AppHost. Each test launches the main screen,
 * opens a sub-screen from the intent the main screen started, and hands that screen's result back
 * through onActivityResult. It then waits until the translation has been spoken.
 * AppHost.sHeardBytes is shared across rounds and is zeroed before each one, so a wait only passes
 * on audio from that round. AppHost.stop shuts the host down after every test.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Text input, the other recognition results and history, through the running app. */
@RunWith(AppTestRunner.class)
public class TextInputTest {
	@After
	public void tearDown() {
		AppHost.stop();
	}

	/** Opens the sub-screen that the main screen started, with its intent. */
	static <T extends Activity> T open(VoiceTra main, Class<T> cls) {
		// getNextStartedActivity takes the newest started intent; the assertion fails at once if
		// the main screen started some other screen.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// Building with that same intent gives the sub-screen the extras the main screen put in
		// it.
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Hands the finished sub-screen's result back to the main screen. */
	static void back(VoiceTra main, Activity sub, int requestCode) {
		// A result is only handed back from a sub-screen that has finished, so the test fails here
		// otherwise.
		assertTrue(sub.isFinishing());
		main.onActivityResult(requestCode, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		// idle runs the work the main screen posted while handling the result.
		AppHost.idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types the text on the input screen, OK, and waits for the translation and its speech. */
	static void translate(VoiceTra main, String typed) throws Exception {
		// Zeroed first so awaitPlayback waits for speech from this round, not from the previous
		// one.
		AppHost.sHeardBytes = 0;
		main.findViewById(R.id.textInputImageButton).performClick();
		InputTextActivity input = open(main, InputTextActivity.class);
		((TextView) input.findViewById(R.id.editTextArea)).setText(typed);
		input.findViewById(R.id.inputOkButton).performClick();
		back(main, input, VoiceTra.INPUT_TEXT_REQUEST_CODE);
		awaitPlayback(main);
	}

	/** Waits until the round's speech has been heard and the language bar is free again. */
	static void awaitPlayback(VoiceTra main) throws Exception {
		// Both conditions must hold: some audio has been heard, and the language bar accepts
		// clicks again. The wait gives up after 20000 ms.
		AppHost.waitUntil("playback", () -> AppHost.sHeardBytes > 0 && main.findViewById(R.id.LanguageBar).isClickable(), 20000);
	}

	/** 1.5 s of loud speech, recorded with the record and stop buttons */
	static void speak(VoiceTra main) throws Exception {
		AppHost.speak(AppHost.tone(1.5, 12000));
		main.findViewById(R.id.startRecIcon).performClick();
		long t0 = System.currentTimeMillis();
		// Recording runs 2500 ms, a second longer than the tone, before stop is pressed; the 5000
		// ms limit only bounds the wait itself.
		AppHost.waitUntil("recording", () -> System.currentTimeMillis() - t0 > 2500, 5000);
		main.findViewById(R.id.recStopButton_id).performClick();
	}

	static String[] rows(ListView list) {
		String[] r = new String[list.getChildCount()];
		// Each row is a LinearLayout whose first child is the TextView with the sentence; only
		// rows currently laid out as list children are read.
		for (int i = 0; i < r.length; i++) r[i] = ((TextView) ((LinearLayout) list.getChildAt(i)).getChildAt(0)).getText().toString();
		return r;
	}

	@Test
	public void typedTextTranslated() throws Exception {
		VoiceTra main = AppHost.launch(true);
		translate(main, "good morning");
		assertEquals("good morning", text(main, R.id.traResult_orgLangText_id));
		// As these expectations show, each translation puts its target language in brackets before
		// its input, so the back-translation stacks a second prefix on the first.
		assertEquals("[ja] good morning", text(main, R.id.traResult_traLangText_id));
		assertEquals("[en] [ja] good morning", text(main, R.id.traResult_revLangText_id));
	}

	@Test
	public void limitDialogAndCancel() throws Exception {
		VoiceTra main = AppHost.launch(true);
		main.findViewById(R.id.textInputImageButton).performClick();
		InputTextActivity input = open(main, InputTextActivity.class);
		TextView box = input.findViewById(R.id.editTextArea);
		// The box is filled with 100 'a' characters. The latest dialog is taken before the 101st
		// character, so the dialog that character raises can be told apart.
		box.setText(new String(new char[100]).replace('\0', 'a'));
		AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
		box.append("b");
		AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotSame(before, limit);
		assertTrue(limit.isShowing());
		limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		// After the dialog's OK the 101st character is gone and the box is back at 100.
		assertEquals(100, box.length());
		// Cancel gives nothing to translate
		input.findViewById(R.id.inputCancelButton).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(input).getResultCode());
		back(main, input, VoiceTra.INPUT_TEXT_REQUEST_CODE);
		// Cancelling leaves the result page invisible, so no translation round started.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.translatedResultSuccessPage).getVisibility());
	}

	/** A right-to-left language's box holds only its direction mark: OK with nothing typed gives nothing to translate */
	@Test
	public void emptyRightToLeftTextIsNotSubmitted() {
		// The input screen is built directly, without the main screen, with Arabic as the source
		// language and empty text.
		InputTextActivity input = Robolectric.buildActivity(InputTextActivity.class,
				new Intent().putExtra("orgLanguage", "ar").putExtra("TEXT", "")).setup().get();
		input.findViewById(R.id.inputOkButton).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(input).getResultCode());
	}

	@Test
	public void otherResultTranslated() throws Exception {
		VoiceTra main = AppHost.launch(true);
		speak(main);
		awaitPlayback(main);
		main.findViewById(R.id.traOtherResultDispButton_id).performClick();
		ListView other = main.findViewById(R.id.otherResultList_id);
		assertEquals(View.VISIBLE, main.findViewById(R.id.otherResultPage).getVisibility());
		AppHost.idle();
		String second = ((TextView) other.getChildAt(1)).getText().toString();
		// The count stands at 999 after the spoken round. Opening the list must not lower it,
		// while the tap below brings it to 998.
		assertEquals("showing the list translates nothing", "999", text(main, R.id.remaindTimes));
		AppHost.sHeardBytes = 0;
		// The item click on row 1 translates the second candidate read above.
		other.performItemClick(other.getChildAt(1), 1, other.getItemIdAtPosition(1));
		awaitPlayback(main);
		assertEquals("[ja] " + second, text(main, R.id.traResult_traLangText_id));
		assertEquals("the tap alone translates", "998", text(main, R.id.remaindTimes));
	}

	@Test
	public void historyTranslatedAgainAndDeleted() throws Exception {
		VoiceTra main = AppHost.launch(true);
		// Clearing the table first leaves only this test's rows, so the expected lists are exact.
		main.db.delete("VoiceTraHistory", null, null);
		translate(main, "good morning");
		// older sentences, one used often
		for (String[] r : new String[][] { { "hello", "5", "20000101000000" }, { "thanks", "2", "20000102000000" } }) {
			ContentValues v = new ContentValues();
			v.put("TraText", r[0]);
			v.put("Freque", Integer.parseInt(r[1]));
			v.put("Time", r[2]);
			v.put("Language", "en");
			v.put("XmlText", r[0]);
			main.db.insert("VoiceTraHistory", null, v);
		}
		main.findViewById(R.id.toHistoryPage).performClick();
		HistoryListActivity history = open(main, HistoryListActivity.class);
		ListView list = history.findViewById(R.id.historyListView_id);
		// The default order is newest first: good morning (now), then thanks (2000/01/02), then
		// hello (2000/01/01).
		assertArrayEquals(new String[] { "good morning", "thanks", "hello" }, rows(list));
		Button byFreq = history.findViewById(R.id.orderByFrec_id);
		byFreq.performClick();
		AppHost.idle();
		// By frequency, hello (5) leads thanks (2), and the just-translated good morning comes
		// last.
		assertArrayEquals(new String[] { "hello", "thanks", "good morning" }, rows(list));
		assertEquals(history.getResources().getColor(R.color.lightGLY), byFreq.getCurrentTextColor());
		// long press: the row's delete button deletes it
		View row = list.getChildAt(1);
		// The long press goes straight to the listener on row 1, which holds thanks after the
		// frequency sort.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, list.getItemIdAtPosition(1));
		list.performItemClick(row, 1, list.getItemIdAtPosition(1)); // the click that ends a long press
		// The delete button is the row's second child, beside the sentence text.
		Button delete = (Button) ((LinearLayout) row).getChildAt(1);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AppHost.idle();
		// Only thanks is gone; the other two keep the frequency order.
		assertArrayEquals(new String[] { "hello", "good morning" }, rows(list));
		// tap: translated again
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		// Tapping hello finished the history screen, and its result goes back under
		// HISTORY_REQUEST_CODE to be translated again.
		back(main, history, VoiceTra.HISTORY_REQUEST_CODE);
		AppHost.waitUntil("translation", () -> text(main, R.id.traResult_traLangText_id).equals("[ja] hello"), 20000);
	}
}
