/*
 * Starts the app as the launcher would and checks the first state of the main screen: English to
 * Japanese, 1000 remaining and the main layout visible. It then lays the window out at 480 by 800,
 * draws it into a bitmap with native graphics and writes it as target/main.png.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher opens the main screen, whose picture is saved as target/main.png. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void launcherOpensMainScreen() throws Exception {
		VoiceTra main = AppHost.launch(true);
		assertEquals("English", ((TextView) main.findViewById(R.id.orgText_id)).getText().toString());
		assertEquals("Japanese", ((TextView) main.findViewById(R.id.traText_id)).getText().toString());
		assertEquals("1000", ((TextView) main.findViewById(R.id.remaindTimes)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_id).getVisibility());

		View decor = main.getWindow().getDecorView();
		// Exact measure specs plus a layout of the same size fix the picture at 480 x 800,
		// whatever screen is configured.
		decor.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		File png = new File("target/main.png");
		// Creates the target folder, resolved from the working directory, because FileOutputStream
		// does not create parent folders.
		png.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
	}
}
