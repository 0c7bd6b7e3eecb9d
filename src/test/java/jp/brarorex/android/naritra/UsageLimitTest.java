/*
 * Checks the daily usage count kept in the "VoiceTra" shared preferences. At zero, a limit dialog
 * stops recording, and closing the dialog ends the main screen. On start, the count is reset when
 * the stored last-use day differs from today by the server's clock. AppHost.stop runs after each
 * test.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class UsageLimitTest {
	@After
	public void tearDown() {
		AppHost.stop();
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE; the test and the app read the same preferences file.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("VoiceTra", 0);
	}

	static String remain(VoiceTra main) {
		return ((TextView) main.findViewById(R.id.remaindTimes)).getText().toString();
	}

	@Test
	public void atZeroTheLimitDialogBlocksTheRequest() throws Exception {
		VoiceTra main = AppHost.launch(true);
		// The count is zeroed after launch, so start-up has already passed and only the record
		// button sees zero.
		prefs().edit().putInt("sp_Times Remaining", 0).commit();
		main.findViewById(R.id.startRecIcon).performClick();
		AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(limit.isShowing());
		assertEquals(MainScreenTest.text(main, R.string.LimitReachedTitle_ja), MainScreenTest.title(limit));
		// No recorder object was made; the private field is read through reflection.
		assertNull(ReflectionHelpers.getField(main, "voiceRecorder"));
		limit.cancel();
		AppHost.idle();
		// Cancelling the limit dialog finishes the main screen.
		assertTrue(main.isFinishing());
	}

	@Test
	public void aNewDayByTheServersTimeResetsTheCount() throws Exception {
		// used up on an earlier day: the start sets the count back to TotalUsage, and today by the server's time is kept
		prefs().edit().putInt("sp_Times Remaining", 0).putString("sp_LastTimeUsed", "2000/1/1").commit();
		// The time noted before launch bounds the stored server time from below, and the current
		// time bounds it from above.
		long before = System.currentTimeMillis();
		VoiceTra main = AppHost.launch(true);
		long server = prefs().getLong("sp_InformationServerTime", 0);
		assertTrue(server >= before && server <= System.currentTimeMillis());
		assertTrue(ServerList.getServerUrl().matches("http://localhost:18731/STML/[0-9a-f]+/"));
		assertEquals("1000", remain(main));
		// The stored day is the server time in the unpadded yyyy/M/d form, so it replaces the
		// 2000/1/1 set above.
		assertEquals(new SimpleDateFormat("yyyy/M/d").format(new Date(server)), prefs().getString("sp_LastTimeUsed", ""));
		// used up today: the next start keeps it
		prefs().edit().putInt("sp_Times Remaining", 0).commit();
		// A second main screen on the same preferences finds today's date stored, so the zero
		// count stays.
		main = Robolectric.buildActivity(VoiceTra.class).setup().get();
		AppHost.idle();
		assertEquals("0", remain(main));
	}
}
