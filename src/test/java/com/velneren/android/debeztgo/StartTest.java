/*
 * Checks that starting the application initialises the maps library and registers the app's own
 * intent and push service classes with the push manager. It also checks that the login screen
 * becomes the current activity and shows its English captions.
 */
package com.velneren.android.debeztgo;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.maps.MapsInitializer;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestSupport {

	@Test
	public void applicationStartsAndLoginShowsItsCaptions() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication1);
		assertTrue(MapsInitializer.isInitialized());
		assertSame(DemoIntentService.class, PushManager.getInstance().getIntentServiceClass());
		assertSame(DEBEZTGOPushService.class, PushManager.getInstance().getPushServiceClass());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// Once setup returns, the activity manager must report the login screen as the current
		// activity.
		assertSame(login, TestActivityManager.getInstance().getCurrentActivity());
		assertEquals("UserName", ((TextView) login.findViewById(R.id.text_username)).getText().toString());
		assertEquals("Password", ((TextView) login.findViewById(R.id.text_password)).getText().toString());
		assertEquals("Auto Login", ((CheckBox) login.findViewById(R.id.checkautologin)).getText().toString());
		assertEquals("Save Login Information", ((CheckBox) login.findViewById(R.id.checksavelogin)).getText().toString());
		assertEquals("Login", ((Button) login.findViewById(R.id.button_login)).getText().toString());
	}
}
