/*
 * Drives the first-run privacy dialog, the login screen and the target list against the local
 * tracking server. Results are read through Robolectric shadows: started intents, dialogs,
 * permission requests and the server's request log. The privacy dialog shows until the alerted
 * flag is stored, so the login and list tests store it first in startLogin. AppParam.BaseUrl is
 * static, and tests that point it elsewhere rely on the base class setting it again before the
 * next test.
 */
package com.velneren.android.debeztgo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velneren.constant.AppParam;
import com.velneren.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy dialog, login, target list. */
public class LoginFlowTest extends AppTestSupport {
	private static final String CHECK_NET = "Please check your net and try again!";

	// ---- privacy dialog ----

	/** A fresh install holds no dangerous permission, but Robolectric reports all of the app's own as granted. */
	private static void revokePermissions() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = null;
	}

	@Test
	public void privacyDialogLinkShowsPolicyAndAgreeStoresAlertedAndAsksPermissions() {
		revokePermissions();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AlertDialog dialog = latestAlert();
		assertEquals("条款与声明", shadowOf(dialog).getTitle().toString());

		TextView agree = dialog.findViewById(R.id.agreeTv);
		((Spanned) agree.getText()).getSpans(0, agree.length(), URLSpan.class)[0].onClick(agree);
		Intent web = shadowOf(login).getNextStartedActivity();
		assertEquals(PrivacyWebActivity.class.getName(), web.getComponent().getClassName());
		PrivacyWebActivity page = Robolectric.buildActivity(PrivacyWebActivity.class, web).setup().get();
		// The page's WebView is the first child of the content view, and it loads privacy.html
		// under the base URL.
		WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(server.baseUrl() + "privacy.html", shadowOf(view).getLastLoadedUrl());

		// Agreeing closes the dialog, stores alerted as true and asks for both permissions in this
		// order.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(true, PermissionSharedPreferences.getParam(login, "alerted", false));
		ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
		assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"},
				asked.requestedPermissions);

		// With alerted stored, a second login screen must leave the newest dialog unchanged.
		Robolectric.buildActivity(LoginActivity.class).setup();
		assertSame("not shown again", dialog, latestAlert());
	}

	@Test
	public void privacyDialogRefuseComesAgainAndUntickedPushAsksNothing() {
		revokePermissions();
		Robolectric.buildActivity(LoginActivity.class).setup();
		AlertDialog first = latestAlert();
		// Refusing closes the dialog without storing alerted, so the next start builds a new one.
		first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.isShowing());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AlertDialog again = latestAlert();
		assertNotSame(first, again);
		assertEquals("条款与声明", shadowOf(again).getTitle().toString());
		((CheckBox) again.findViewById(R.id.pushCB)).setChecked(false);
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(true, PermissionSharedPreferences.getParam(login, "alerted", false));
		assertNull(shadowOf(login).getLastRequestedPermission());
	}

	// ---- login ----

	private static LoginActivity startLogin(Intent intent) {
		// Stored first so no privacy dialog covers the login screen.
		PermissionSharedPreferences.saveParam(RuntimeEnvironment.getApplication(), "alerted", true);
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private static void typeAndLogin(LoginActivity login, String user, String password) {
		((EditText) login.findViewById(R.id.username_edit)).setText(user);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.button_login).performClick();
	}

	/** Waits for the screen the login starts and returns its intent. */
	private static Intent started(LoginActivity login, Class<?> screen) throws Exception {
		// Worker threads post the login reply to the main looper, so the next screen appears only
		// after waitFor has run it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The login screen must finish itself once it opens the next one.
		assertTrue(login.isFinishing());
		return intent;
	}

	@Test
	public void loginWithOneTargetOpensMenuForIt() throws Exception {
		LoginActivity login = startLogin(null);
		typeAndLogin(login, "alice", "alice123");

		Intent menu = started(login, TRACKActivty4Menu.class);
		// Limit -1 keeps empty fields at the end, so the count covers all 16 fields of the record.
		String[] record = menu.getStringExtra("param_TargetsInfo").split("\\^", -1);
		assertEquals("MY-860001", record[0]);
		assertEquals(16, record.length);
		assertEquals("alice123", menu.getStringExtra("param_password"));
		// A successful login stores the user name in PreferenceUtil.
		assertEquals("alice", PreferenceUtil.getString("m_username", ""));
	}

	@Test
	public void loginWithSeveralTargetsOpensListAndSendsClientId() throws Exception {
		// A stored push client id must reach the server after a login with several targets.
		PreferenceUtil.commitString("m_clientid", "cid-7f3a");
		LoginActivity login = startLogin(null);
		typeAndLogin(login, "bob", "bob456");

		Intent list = started(login, TargetListActivity.class);
		assertEquals("bob", list.getStringExtra("param_username"));
		assertEquals("bob456", list.getStringExtra("param_password"));
		waitFor(() -> "cid-7f3a".equals(server.clientId("bob")));
	}

	private static String loginAlert(LoginActivity login, String user, String password) throws Exception {
		typeAndLogin(login, user, password);
		// Waits until the newest dialog is the result alert and no longer the progress dialog
		// shown while the request runs.
		waitFor(() -> !(latestAlert() instanceof ProgressDialog));
		return alertMessage();
	}

	@Test
	public void loginFailuresShowTheirAlerts() throws Exception {
		LoginActivity login = startLogin(null);
		assertEquals("Please input username and password!", loginAlert(login, "alice", ""));
		assertEquals("Please input username and password!", loginAlert(login, "", "alice123"));
		// Empty fields are caught before any request is sent.
		assertEquals(0, server.requests().size());

		assertEquals("Remark:login failed,please check your username and password!", loginAlert(login, "alice", "wrong"));

		// A path the server does not serve puts its 404 status into the message.
		AppParam.BaseUrl = server.baseUrl() + "nothing/";
		assertEquals("Server is error!404", loginAlert(login, "alice", "alice123"));

		// A one-off server sends a fixed 16-byte body, with that length in the header, which the
		// app must report as a failed login.
		HttpServer noRecord = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		noRecord.createContext("/", ex -> {
			ex.sendResponseHeaders(200, 16);
			ex.getResponseBody().write("happymobile:7~1~".getBytes("UTF-8"));
			ex.close();
		});
		noRecord.start();
		AppParam.BaseUrl = "http://127.0.0.1:" + noRecord.getAddress().getPort() + "/";
		assertEquals("Remark:login failed,please check your username and password!", loginAlert(login, "alice", "alice123"));
		noRecord.stop(0);

		server.stop();
		// With the server stopped, the attempt gets the net error alert, and no screen has been
		// started at any point in this test.
		assertEquals(CHECK_NET, loginAlert(login, "alice", "alice123"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void savedLoginRefillsFieldsAndAutoLoginsUnlessLoggedOut() throws Exception {
		// Saving and auto login are ticked before the first login, so both are stored.
		LoginActivity first = startLogin(null);
		((CheckBox) first.findViewById(R.id.checksavelogin)).setChecked(true);
		((CheckBox) first.findViewById(R.id.checkautologin)).setChecked(true);
		typeAndLogin(first, "alice", "alice123");
		started(first, TRACKActivty4Menu.class);

		// The logout extra refills the saved fields and boxes but must not log in by itself.
		LoginActivity loggedOut = startLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("param_logout", "logout"));
		assertEquals("alice", ((EditText) loggedOut.findViewById(R.id.username_edit)).getText().toString());
		assertEquals("alice123", ((EditText) loggedOut.findViewById(R.id.password_edit)).getText().toString());
		assertTrue(((CheckBox) loggedOut.findViewById(R.id.checkautologin)).isChecked());

		LoginActivity auto = startLogin(null);
		started(auto, TRACKActivty4Menu.class);
		// Two logins in total: the typed one and the auto one.
		assertEquals("the logged-out start sent no login", 2, server.requestCount("login4mobilev4.jsp"));
		// Only the auto-login screen closed; the logged-out one stays open.
		assertFalse(loggedOut.isFinishing());
	}

	// ---- target list ----

	private static Intent listIntent(String user, String password) {
		return new Intent(RuntimeEnvironment.getApplication(), TargetListActivity.class)
				.putExtra("param_username", user).putExtra("param_password", password).putExtra("param_startalarm", true);
	}

	private static String row(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(R.id.text_item)).getText() + " / " + ((TextView) v.findViewById(R.id.text_item_1)).getText();
	}

	@Test
	public void targetListShowsTargetsAndTapOpensMenuWithSource() throws Exception {
		TargetListActivity screen = Robolectric.buildActivity(TargetListActivity.class, listIntent("bob", "bob456")).setup().get();
		ListView list = screen.findViewById(R.id.listview);
		// The adapter is set only once the list answer arrives.
		waitFor(() -> list.getAdapter() != null);
		assertEquals("Vehicle List", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("VBC 2211 / Fleet A", row(list, 0));
		assertEquals("BMW 9 / Fleet B", row(list, 2));

		// Tapping row 1 must open the menu with that target's record, source 1 and the same
		// account.
		shadowOf(list).performItemClick(1);
		Intent menu = shadowOf(screen).getNextStartedActivity();
		assertEquals(TRACKActivty4Menu.class.getName(), menu.getComponent().getClassName());
		assertTrue(menu.getStringExtra("param_TargetsInfo").startsWith("MY-860102^bob^PKN 77^"));
		assertEquals("1", menu.getStringExtra("param_source"));
		assertEquals("bob", menu.getStringExtra("param_username"));
		assertTrue(menu.getBooleanExtra("param_startalarm", false));
	}

	@Test
	public void targetListFailureShowsCheckNetAndBackCloses() throws Exception {
		// Stopped before the screen starts, so its list request fails.
		server.stop();
		TargetListActivity screen = Robolectric.buildActivity(TargetListActivity.class, listIntent("bob", "bob456")).setup().get();
		// The progress dialog is replaced by the net error alert once the request fails.
		waitFor(() -> !(latestAlert() instanceof ProgressDialog));
		assertEquals(CHECK_NET, alertMessage());

		screen.findViewById(R.id.backto).performClick();
		assertTrue(screen.isFinishing());
	}
}
