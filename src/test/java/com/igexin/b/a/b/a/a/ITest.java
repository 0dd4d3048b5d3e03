/*
 * Each test builds an owner f, passes values to a of an i made with it, and asserts on what the
 * owner reports afterwards. The flag set through com.igexin.push.util.m.setB is static, so reset
 * clears it after every test to keep the held-back case from leaking into the next one.
 */
package com.igexin.b.a.b.a.a;

import com.igexin.b.a.b.d;
import com.igexin.b.a.c.b;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The SDK plays the host: it calls the callback i of a request owned by f. */
@RunWith(RobolectricTestRunner.class)
public class ITest {

	@After
	public void reset() {
		com.igexin.push.util.m.setB(false);
	}

	@Test
	public void callbackHandsResponseInterruptAndErrorToItsOwner() {
		f owner = new f();
		i callback = new i(owner);
		m response = new m();

		// One call per argument kind, each checked by one of the four asserts below.
		callback.a(response);
		callback.a(new d());
		callback.a(new IllegalStateException("boom"));

		assertEquals(Collections.singletonList(response), owner.getDeliveredResponses());
		assertTrue(owner.m_2.hasMessages(q.INTERRUPT_SUCCESS.ordinal()));
		assertEquals("GS-M|w ex = java.lang.IllegalStateException: boom", b.getLastLine());
		assertEquals(1, owner.getICallCount());
	}

	@Test
	public void responseIsHeldBackWhileTheUtilCheckIsTrue() {
		f owner = new f();
		com.igexin.push.util.m.setB(true);
		new i(owner).a(new m());
		assertTrue(owner.getDeliveredResponses().isEmpty());
	}
}
