// Stand-in for a Getui push SDK internal: the SDK's logger. Logs to android.util.Log and keeps the last line.
package com.igexin.b.a.c;

import android.util.Log;

public final class b {

	private static final String TAG = "igexin";
	private static volatile String lastLine;

	private b() {
	}

	public static void a(String line) {
		lastLine = line;
		Log.d(TAG, line);
	}

	/** For tests: the last line logged through a(String), or null. */
	public static String getLastLine() {
		return lastLine;
	}
}
