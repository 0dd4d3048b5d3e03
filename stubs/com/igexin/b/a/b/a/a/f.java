// Stand-in for a Getui push SDK internal: the owner of a request. Has the Handler m_2 that interrupt
// notices go to, records the responses delivered to it and counts its i() calls.
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class f {

	public final Handler m_2;

	private final List<m> responses = new ArrayList<m>();
	private int iCalls;

	/** With a Handler on the main looper. */
	public f() {
		this(new Handler(Looper.getMainLooper()));
	}

	public f(Handler handler) {
		m_2 = handler;
	}

	/** Delivers a response to the owner. */
	public static void a(f owner, m response) {
		synchronized (owner) {
			owner.responses.add(response);
		}
	}

	/** Takes control back after a failed request. */
	public synchronized void i() {
		iCalls++;
	}

	// Inspection helpers for tests.

	/** The responses delivered through a(f, m), oldest first. */
	public synchronized List<m> getDeliveredResponses() {
		return Collections.unmodifiableList(new ArrayList<m>(responses));
	}

	public synchronized int getICallCount() {
		return iCalls;
	}
}
