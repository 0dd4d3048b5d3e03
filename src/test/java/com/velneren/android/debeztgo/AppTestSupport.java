package com.velneren.android.debeztgo;

import android.app.AlertDialog;
import android.os.Looper;

import com.velneren.constant.AppParam;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import trackingserver.TrackingServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in tracking server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected TrackingServer server;

	@Before
	public void startServer() {
		server = TrackingServer.start();
		AppParam.BaseUrl = server.baseUrl();
		AppParam.BaseUrlNoSlash = server.baseUrl().substring(0, server.baseUrl().length() - 1);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds: worker threads and okhttp post to it. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not reached");
			}
			Thread.sleep(20);
		}
	}

	protected static AlertDialog latestAlert() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The message of the newest alert, or null when none was shown. */
	protected static String alertMessage() {
		AlertDialog dialog = latestAlert();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
