// Stand-in for the Getui push SDK PushManager: a singleton that keeps the services it is given and the
// feedback messages it is sent; it connects to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushManager {

	/** One sendFeedbackMessage call. */
	public static final class Feedback {
		public final String taskId;
		public final String messageId;
		public final int actionId;
		public final boolean accepted;

		Feedback(String taskId, String messageId, int actionId, boolean accepted) {
			this.taskId = taskId;
			this.messageId = messageId;
			this.actionId = actionId;
			this.accepted = accepted;
		}
	}

	private static PushManager instance;

	private Context context;
	private Class<? extends Service> pushServiceClass;
	private Class<? extends GTIntentService> intentServiceClass;
	private final List<Feedback> feedbacks = new ArrayList<Feedback>();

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

	/** Accepted (true) when taskid and messageid are both non-empty. Every call is recorded. */
	public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		boolean accepted = taskid != null && taskid.length() > 0 && messageid != null && messageid.length() > 0;
		feedbacks.add(new Feedback(taskid, messageid, actionid, accepted));
		return accepted;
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

	/** The sendFeedbackMessage calls so far, oldest first. */
	public synchronized List<Feedback> getFeedbacks() {
		return Collections.unmodifiableList(new ArrayList<Feedback>(feedbacks));
	}
}
