// Stand-in for the Getui push SDK PushManager: a singleton that keeps the services it is given; it
// connects to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {

	private static PushManager instance;

	private Context context;
	private Class<? extends Service> pushServiceClass;
	private Class<? extends GTIntentService> intentServiceClass;

	private PushManager() {
	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public synchronized void initialize(Context context, Class<? extends Service> userServiceClass) {
		this.context = context;
		this.pushServiceClass = userServiceClass;
	}

	public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
		this.context = context;
		this.intentServiceClass = userIntentServiceClass;
	}

	/** Accepted (true) when taskid and messageid are both non-empty. */
	public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return taskid != null && taskid.length() > 0 && messageid != null && messageid.length() > 0;
	}

	// Inspection helpers for tests.

	public synchronized Context getContext() {
		return context;
	}

	/** The service class given to initialize, or null. */
	public synchronized Class<? extends Service> getPushServiceClass() {
		return pushServiceClass;
	}

	/** The class given to registerPushIntentService, or null. */
	public synchronized Class<? extends GTIntentService> getIntentServiceClass() {
		return intentServiceClass;
	}
}
