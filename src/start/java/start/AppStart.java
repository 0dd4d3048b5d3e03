/*
 * Runs one Robolectric test that boots the app against a local tracking server, draws its first
 * screen to a PNG and stops the server. main runs the same test through JUnitCore from a plain
 * command line. AppParam's base URLs are set before the launch activity is built, so its requests
 * go to that server.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velneren.constant.AppParam;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import trackingserver.TrackingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric: the stand-in tracking server, the manifest's
 * application and its LAUNCHER activity; saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	public static void main(String[] args) {
		// Exits with 0 only when the test passed; otherwise it prints just the first failure's
		// stack trace and exits with 1.
		Result result = JUnitCore.runClasses(AppStart.class);
		if (!result.wasSuccessful()) {
			System.out.println(result.getFailures().get(0).getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		TrackingServer server = TrackingServer.start();
		AppParam.BaseUrl = server.baseUrl();
		// The same URL without its last character, the trailing slash that paths are appended to.
		AppParam.BaseUrlNoSlash = server.baseUrl().substring(0, server.baseUrl().length() - 1);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Runs the tasks already queued on the main looper during setup, before anything is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View view = activity.getWindow().getDecorView();
		// Measured and laid out by hand at exactly 480 by 800, so the decor view matches the
		// bitmap created below at the same size.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Tracking server: " + server.baseUrl() + "  screen: " + png.getAbsolutePath());
		server.stop();
	}
}
