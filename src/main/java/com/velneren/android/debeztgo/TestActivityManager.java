package com.velneren.android.debeztgo;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that was resumed last, so that code outside an activity (the push
 * handler) can start screens from it.
 */
public class TestActivityManager {
	private static final TestActivityManager sInstance = new TestActivityManager();
	private WeakReference<Activity> sCurrentActivityWeakRef;

	private TestActivityManager() {
	}

	public static TestActivityManager getInstance() {
		return sInstance;
	}

	public Activity getCurrentActivity() {
		return sCurrentActivityWeakRef == null ? null : sCurrentActivityWeakRef.get();
	}

	public void setCurrentActivity(Activity activity) {
		sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
	}
}
