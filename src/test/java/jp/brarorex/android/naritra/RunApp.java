package jp.brarorex.android.naritra;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start, outside surefire: `mvn -q test-compile exec:java`. Starts the stand-in server and the app from its
 * launcher intent in Robolectric, and saves a picture of the main screen as target/main.png.
 */
public final class RunApp {
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(StartTest.class);
		for (Failure f : r.getFailures()) System.out.println(f.getTestHeader() + ": " + f.getTrace());
		System.out.println(r.wasSuccessful() ? "main screen: target/main.png" : "start failed");
		// Robolectric leaves non-daemon sandbox threads behind; exec:java would wait for them forever.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
