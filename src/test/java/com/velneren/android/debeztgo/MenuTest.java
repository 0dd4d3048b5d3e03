/*
 * Exercises the two main-menu activities, TRACKActivty4Menu and TRACKActivty4Menuv2, by tapping
 * grid and toolbar items, confirming their dialogs, and checking what reaches the test server or
 * which activity starts. Commands confirmed in a dialog are checked as the target's full ordered
 * command list on the server, so each expectation repeats everything sent earlier in the same
 * test. Device-password length, overspeed values, group navigation, logout and refresh on resume
 * are covered, and BaseUrl is pointed at an unreachable port to force the check-net alert.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.velneren.constant.AlarmNotificationParams;
import com.velneren.constant.AppParam;
import com.velneren.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTestSupport {
	/**
	 * Last field 80 is alice's overspeed value; it is prefilled in the overspeed dialog, sent in
	 * 41|80, and rewritten on resume after the server changes it.
	 */
	static final String ALICE_TARGET = "MY-860001^alice^WXY 1234^Default^Sedan^Silver^12 Jalan Ampang, Kuala Lumpur^alice@example.com|ops@example.com|fleet@example.com^0123456789^0321234567^0191111111^0192222222^^2099-12-31^^80";
	/**
	 * Bob's record ends in null, which menu v2 treats as no overspeed value and refuses to switch
	 * on.
	 */
	static final String BOB_TARGET = "MY-860101^bob^VBC 2211^Fleet A^Van^White^5 Jalan Tun Razak, Kuala Lumpur^bob@example.com^0131111111^0322222222^0193333333^0194444444^^2099-06-30^^null";

	/**
	 * No param_startalarm extra is set, so the menu starts AlarmService unless a test adds that
	 * extra as false.
	 */
	static Intent menuIntent(Class<?> menu, String user, String password, String target) {
		return new Intent(RuntimeEnvironment.getApplication(), menu).putExtra("param_TargetsInfo", target)
				.putExtra("param_username", user).putExtra("param_password", password);
	}

	/**
	 * The id argument is always 0, so only the position selects the item.
	 */
	private static void tap(Activity a, int grid, int position) {
		((GridView) a.findViewById(grid)).performItemClick(null, position, 0);
	}

	private static String caption(Activity a, int position) {
		// Main-grid captions come from the adapter's item maps under the key ItemText; the v2 more
		// dialog uses itemText instead.
		return String.valueOf(((Map<?, ?>) ((GridView) a.findViewById(R.id.gridview_mainoprt)).getItemAtPosition(position)).get("ItemText"));
	}

	/** Presses Yes on the newest alert, with text typed into its entry field first when given. */
	private static void confirm(String entry) {
		AlertDialog d = latestAlert();
		if (entry != null) ((EditText) d.findViewById(R.id.password_edit)).setText(entry);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs work that the positive button posts, such as a request or a follow-up
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void waitForCommands(String tid, String... expected) throws Exception {
		// The target's whole ordered command list is compared, so a missing, extra or reordered
		// command keeps this wait polling.
		waitFor(() -> server.commands(tid).equals(Arrays.asList(expected)));
	}

	private static boolean checkNetShown() {
		return latestAlert().isShowing() && "Please check your net and try again!".equals(alertMessage());
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void menuGridSendsCommandsAndCallsTheServer() throws Exception {
		TRACKActivty4Menu menu = Robolectric.buildActivity(TRACKActivty4Menu.class, menuIntent(TRACKActivty4Menu.class, "alice", "alice123", ALICE_TARGET)).setup().get();
		GridView grid = (GridView) menu.findViewById(R.id.gridview_mainoprt);
		// Eleven items; the captions of 0, 2, 5 and 10 and item 8's fencingoff icon pin down the
		// layout that the positions below rely on.
		assertEquals(11, grid.getCount());
		assertEquals("LOCATE HISTORY TRACE ENGINE FLAMEOUT OVERSPEED OFF", caption(menu, 0) + " " + caption(menu, 2) + " " + caption(menu, 5) + " " + caption(menu, 10));
		assertEquals(R.drawable.fencingoff, ((Map<?, ?>) grid.getItemAtPosition(8)).get("ItemImage"));

		tap(menu, R.id.gridview_mainoprt, 3);
		assertEquals("Are sure to Activate the Target?", alertMessage());
		confirm(null);
		// Activate takes no entry and sends 11| followed by 21|, both with an empty password
		// field.
		waitForCommands("MY-860001", "11|", "21|");
		assertEquals("The Command has been sent to the server!(ACTIVATE)", alertMessage());

		tap(menu, R.id.gridview_mainoprt, 5);
		// Engine flameout needs a device password; 123456 is sent as 31|123456 followed by
		// 21|123456.
		confirm("123456");
		waitForCommands("MY-860001", "11|", "21|", "31|123456", "21|123456");
		assertEquals("The Command has been sent to the server!(ENGINE FLAMEOUT)", alertMessage());

		// Locate, alarm query, history and fencing each start their screen; together these
		// launches queue two more 21|123456 commands, which carry the last password entered.
		tap(menu, R.id.gridview_mainoprt, 0);
		Intent locate = next(menu);
		assertEquals(MyGoogleMap.class.getName(), locate.getComponent().getClassName());
		assertEquals("MY-860001", locate.getStringExtra("param_targetid"));
		assertEquals("WXY 1234", locate.getStringExtra("param_targetnumber"));
		tap(menu, R.id.gridview_mainoprt, 1);
		assertEquals(AlarmQueryAvtivity.class.getName(), next(menu).getComponent().getClassName());
		tap(menu, R.id.gridview_mainoprt, 2);
		assertEquals(HistoryTraceAvtivity.class.getName(), next(menu).getComponent().getClassName());
		tap(menu, R.id.gridview_mainoprt, 7);
		assertEquals(ZoningAlarmActivity.class.getName(), next(menu).getComponent().getClassName());
		waitForCommands("MY-860001", "11|", "21|", "31|123456", "21|123456", "21|123456", "21|123456");

		// Item 8 cancels the fence after confirmation, with exactly one cancelareabyid request.
		tap(menu, R.id.gridview_mainoprt, 8);
		assertEquals("Cancel the fence alarm?", alertMessage());
		confirm(null);
		waitFor(() -> "取消成功".equals(toast()));
		assertEquals(1, server.requestCount("cancelareabyid.jsp"));

		// The overspeed dialog appears only after a reply, hence the wait; it is prefilled with 80
		// from the target record, and confirming 95 stores that value on the server.
		tap(menu, R.id.gridview_mainoprt, 9);
		waitFor(() -> latestAlert().findViewById(R.id.password_edit) != null);
		assertEquals("80", ((EditText) latestAlert().findViewById(R.id.password_edit)).getText().toString());
		confirm("95");
		waitFor(() -> "Setting succeeded".equals(toast()));
		assertEquals("95", server.speed("MY-860001"));

		// Item 10 cancels overspeed and clears the server's value.
		tap(menu, R.id.gridview_mainoprt, 10);
		assertEquals("Cancel the overspeed alarm?", alertMessage());
		confirm(null);
		waitFor(() -> server.speed("MY-860001") == null);
	}

	@Test
	public void commandsCarryPasswordsWithReservedCharacters() throws Exception {
		// Alice's account password becomes alice&123; it and the device password 12+456 must
		// arrive unchanged, although & splits query fields and + decodes as a space unless
		// encoded.
		new URL(server.baseUrl() + "publish/4mobileclient/changepass.jsp?u=alice&op=alice123&np=" + Uri.encode("alice&123")).openStream().close();
		TRACKActivty4Menu menu = Robolectric.buildActivity(TRACKActivty4Menu.class, menuIntent(TRACKActivty4Menu.class, "alice", "alice&123", ALICE_TARGET)).setup().get();
		tap(menu, R.id.gridview_mainoprt, 5);
		confirm("12+456");
		waitForCommands("MY-860001", "31|12+456", "21|12+456");
	}

	@Test
	public void menuToolbarAndMoreDialog() throws Exception {
		TRACKActivty4Menu menu = Robolectric.buildActivity(TRACKActivty4Menu.class, menuIntent(TRACKActivty4Menu.class, "alice", "alice123", ALICE_TARGET)).setup().get();
		// Without param_source, the group button only alerts.
		tap(menu, R.id.GridView_toolbar, 0);
		assertEquals("Sorry,you have not any group!", alertMessage());
		tap(menu, R.id.GridView_toolbar, 1);
		Intent detail = next(menu);
		assertEquals(InfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(ALICE_TARGET, detail.getStringExtra("param_TargetsInfo"));
		tap(menu, R.id.GridView_toolbar, 2);
		Intent status = next(menu);
		assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
		assertEquals("MY-860001", status.getStringExtra("param_targetid"));

		// In the more dialog, item 0 opens Setting, 2 shows Contact US, 3 asks to exit, and 1 logs
		// out to LoginActivity with param_logout and finishes the menu.
		tap(menu, R.id.GridView_toolbar, 3);
		GridView more = (GridView) latestAlert().findViewById(R.id.gridview);
		more.performItemClick(null, 0, 0);
		assertEquals(Setting.class.getName(), next(menu).getComponent().getClassName());
		more.performItemClick(null, 2, 0);
		assertEquals("Contact US", String.valueOf(shadowOf(latestAlert()).getTitle()));
		more.performItemClick(null, 3, 0);
		assertEquals("Are you sure to exit?", alertMessage());
		more.performItemClick(null, 1, 0);
		Intent logout = next(menu);
		assertEquals(LoginActivity.class.getName(), logout.getComponent().getClassName());
		assertEquals("logout", logout.getStringExtra("param_logout"));
		assertTrue(menu.isFinishing());

		// With param_source 1, the group button returns to TargetListActivity and finishes the
		// menu; back then starts a home-category intent.
		Intent fromList = menuIntent(TRACKActivty4Menu.class, "bob", "bob456", BOB_TARGET).putExtra("param_source", "1");
		TRACKActivty4Menu bobMenu = Robolectric.buildActivity(TRACKActivty4Menu.class, fromList).setup().get();
		tap(bobMenu, R.id.GridView_toolbar, 0);
		assertEquals(TargetListActivity.class.getName(), next(bobMenu).getComponent().getClassName());
		assertTrue(bobMenu.isFinishing());
		bobMenu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(next(bobMenu).hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void menuStartsAlarmWatchSendsTheClientIdAndRefreshesOnResume() throws Exception {
		// The alarm delay of 5 is read into the notification params; the stored client id must
		// reach the server for alice at start, along with one getcar4mobilev3 fetch.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("myList4alarmdelay4Service", "5").commit();
		PreferenceUtil.commitString("m_username", "alice");
		PreferenceUtil.commitString("m_clientid", "cid-42");
		ActivityController<TRACKActivty4Menu> controller = Robolectric.buildActivity(TRACKActivty4Menu.class, menuIntent(TRACKActivty4Menu.class, "alice", "alice123", ALICE_TARGET)).setup();
		TRACKActivty4Menu menu = controller.get();
		waitFor(() -> "cid-42".equals(server.clientId("alice")) && server.requestCount("getcar4mobilev3.jsp") == 1);
		assertEquals(AlarmService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		AlarmNotificationParams params = menu.GetAlarmNotificationParams(menu);
		assertEquals("MY-860001", params.getTargetids());
		assertEquals("alice", params.getUsername());
		assertEquals("alice123", params.getPassword());
		assertEquals("5", params.getSdelay());
		assertEquals("{'MY-860001':'WXY 1234'}", params.getTargetidJson());

		// Cancelling overspeed and then pausing and resuming refetches the target record, whose
		// last field becomes null; the info screen then receives the updated record.
		tap(menu, R.id.gridview_mainoprt, 10);
		confirm(null);
		waitFor(() -> "Setting succeeded".equals(toast()));
		controller.pause().resume();
		waitFor(() -> menu.m_TargetsInfo.endsWith("^null"));
		tap(menu, R.id.GridView_toolbar, 1);
		assertEquals(ALICE_TARGET.replace("^80", "^null"), next(menu).getStringExtra("param_TargetsInfo"));
	}

	@Test
	public void menuSendsOnlySixCharacterDevicePasswordsAndShowsCheckNetOnFailure() throws Exception {
		// Setting param_startalarm to false keeps AlarmService from starting.
		Intent intent = menuIntent(TRACKActivty4Menu.class, "alice", "alice123", ALICE_TARGET).putExtra("param_startalarm", false);
		ActivityController<TRACKActivty4Menu> controller = Robolectric.buildActivity(TRACKActivty4Menu.class, intent).setup();
		TRACKActivty4Menu menu = controller.get();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// Five- and seven-character device passwords are dropped without sending; only the
		// six-character 654321 for item 6 produces 30|654321 and 21|654321.
		tap(menu, R.id.gridview_mainoprt, 6);
		confirm("12345");
		tap(menu, R.id.gridview_mainoprt, 5);
		confirm("1234567");
		tap(menu, R.id.gridview_mainoprt, 6);
		confirm("654321");
		waitForCommands("MY-860001", "30|654321", "21|654321");

		// Port 1 on loopback refuses connections, so both the command and the refresh on resume
		// fail with the check-net alert, and the stored target record stays unchanged.
		AppParam.BaseUrl = "http://127.0.0.1:1/";
		tap(menu, R.id.gridview_mainoprt, 4);
		confirm(null);
		waitFor(MenuTest::checkNetShown);
		latestAlert().dismiss();
		controller.pause().resume();
		waitFor(MenuTest::checkNetShown);
		assertEquals(ALICE_TARGET, menu.m_TargetsInfo);
	}

	@Test
	public void menuV2SendsItsCommands() throws Exception {
		TRACKActivty4Menuv2 menu = Robolectric.buildActivity(TRACKActivty4Menuv2.class, menuIntent(TRACKActivty4Menuv2.class, "alice", "alice123", ALICE_TARGET)).setup().get();
		// The v2 grid has eight items at its own positions; here item 3 is deactivate, which sends
		// 10| and then 21|.
		assertEquals(8, ((GridView) menu.findViewById(R.id.gridview_mainoprt)).getCount());
		assertEquals("ACTIVATE ENGINE RECOVERY OVERSPEED ON OVERSPEED OFF", caption(menu, 2) + " " + caption(menu, 5) + " " + caption(menu, 6) + " " + caption(menu, 7));

		tap(menu, R.id.gridview_mainoprt, 3);
		confirm(null);
		waitForCommands("MY-860001", "10|", "21|");
		assertEquals("The Command has been sent to the server!(DEACTIVATE)", alertMessage());
		// As in the first menu, the five-character password is dropped and the six-character one
		// is sent.
		tap(menu, R.id.gridview_mainoprt, 4);
		confirm("12345");
		tap(menu, R.id.gridview_mainoprt, 4);
		confirm("123456");
		waitForCommands("MY-860001", "10|", "21|", "31|123456", "21|123456");
		// Overspeed on takes no entry and sends 41 and then 21 with the stored value 80; overspeed
		// off sends 40|80.
		tap(menu, R.id.gridview_mainoprt, 6);
		assertEquals("OVERSPEED ON", alertMessage());
		confirm(null);
		waitForCommands("MY-860001", "10|", "21|", "31|123456", "21|123456", "41|80", "21|80");
		tap(menu, R.id.gridview_mainoprt, 7);
		confirm(null);
		waitForCommands("MY-860001", "10|", "21|", "31|123456", "21|123456", "41|80", "21|80", "40|80", "21|80");

		tap(menu, R.id.gridview_mainoprt, 0);
		assertEquals(MyGoogleMap.class.getName(), next(menu).getComponent().getClassName());
		tap(menu, R.id.gridview_mainoprt, 1);
		assertEquals(AlarmQueryAvtivity.class.getName(), next(menu).getComponent().getClassName());
		tap(menu, R.id.GridView_toolbar, 1);
		assertEquals(InfoActivity.class.getName(), next(menu).getComponent().getClassName());
		tap(menu, R.id.GridView_toolbar, 2);
		assertEquals(StatusActivity.class.getName(), next(menu).getComponent().getClassName());
		tap(menu, R.id.GridView_toolbar, 0);
		assertEquals("Sorry,you have not any group!", alertMessage());
		tap(menu, R.id.GridView_toolbar, 3);
		GridView more = (GridView) latestAlert().findViewById(R.id.gridview);
		// The more dialog's item maps use the key itemText.
		assertEquals("Contact US", ((Map<?, ?>) more.getItemAtPosition(2)).get("itemText"));
		more.performItemClick(null, 2, 0);
		assertEquals("Contact US", String.valueOf(shadowOf(latestAlert()).getTitle()));
		more.performItemClick(null, 0, 0);
		assertEquals(Setting.class.getName(), next(menu).getComponent().getClassName());

		// Back only asks for confirmation and leaves the v2 menu running.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Are you sure to exit?", alertMessage());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void menuV2NeedsAnOverspeedValueReadsItOnResumeAndShowsCheckNetOnFailure() throws Exception {
		ActivityController<TRACKActivty4Menuv2> controller = Robolectric.buildActivity(TRACKActivty4Menuv2.class, menuIntent(TRACKActivty4Menuv2.class, "bob", "bob456", BOB_TARGET)).setup();
		TRACKActivty4Menuv2 menu = controller.get();
		// Bob's record has a null overspeed value, so overspeed on only alerts.
		tap(menu, R.id.gridview_mainoprt, 6);
		confirm(null);
		assertEquals("Please set overspeed value first", alertMessage());

		// The overspeed value is set through the first menu while v2 is paused; resuming v2
		// refetches a record ending in 95, after which overspeed on sends 41|95.
		controller.pause();
		TRACKActivty4Menu v1 = Robolectric.buildActivity(TRACKActivty4Menu.class, menuIntent(TRACKActivty4Menu.class, "bob", "bob456", BOB_TARGET)).setup().get();
		tap(v1, R.id.gridview_mainoprt, 9);
		waitFor(() -> latestAlert().findViewById(R.id.password_edit) != null);
		confirm("95");
		waitFor(() -> "95".equals(server.speed("MY-860101")));
		controller.resume();
		waitFor(() -> menu.m_TargetsInfo.endsWith("^95"));
		tap(menu, R.id.gridview_mainoprt, 6);
		confirm(null);
		waitForCommands("MY-860101", "41|95", "21|95");

		// With the server unreachable, a confirmed activate and the refresh on resume both show
		// check net, and cmdtodevice stays at the two requests made earlier.
		AppParam.BaseUrl = "http://127.0.0.1:1/";
		tap(menu, R.id.gridview_mainoprt, 2);
		confirm(null);
		waitFor(MenuTest::checkNetShown);
		latestAlert().dismiss();
		controller.pause().resume();
		waitFor(MenuTest::checkNetShown);
		assertEquals(2, server.requestCount("cmdtodevice.jsp"));
	}
}
