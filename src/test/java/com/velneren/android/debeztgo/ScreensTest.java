/*
 * Robolectric tests that drive the target detail, status, settings and password-change screens and
 * check what they show and what they send to the test server. Each screen is launched through
 * start, which runs it to the resumed state for the given intent. The texts helper joins several
 * view texts so that one assertion covers many fields. Settings chosen on the preference screen
 * are read back in the same test by the menu, map and alarm-query screens. Some tests point
 * AppParam.BaseUrl at an unreachable port to check the messages shown on network failure.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velneren.constant.AppParam;
import com.velneren.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.velneren.android.debeztgo.MenuTest.ALICE_TARGET;
import static com.velneren.android.debeztgo.MenuTest.menuIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestSupport {
	/**
	 * A caret-separated target record whose expiry field lies in the past and whose email field
	 * holds two addresses joined by a bar, so the detail screen fills only two of its three email
	 * views.
	 */
	private static final String EXPIRED_TARGET = "MY-860102^bob^PKN 77^Fleet A^Lorry^Blue^Port Klang, Selangor^bob@example.com|depot@example.com^0132222222^0333333333^0195555555^0196666666^^2020-01-31^^60";

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String texts(Activity a, int... ids) {
		StringBuilder b = new StringBuilder();
		// The separator goes before every text except the first, and empty texts are kept, so
		// three ids whose last text is empty give "a / b / ", as the expired-record test expects.
		for (int id : ids) b.append(b.length() == 0 ? "" : " / ").append(text(a, id));
		return b.toString();
	}

	/**
	 * setClass writes the component into the caller's own Intent object, and setup() takes the
	 * activity through create, start and resume before it is returned.
	 */
	private static <T extends Activity> T start(Class<T> c, Intent extras) {
		return Robolectric.buildActivity(c, extras.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
	}

	@Test
	public void infoShowsEveryFieldOfTheRecord() {
		InfoActivity info = start(InfoActivity.class, new Intent().putExtra("param_TargetsInfo", ALICE_TARGET));
		assertEquals("Detail / Number / Expired / Email3", texts(info, R.id.text_title, R.id.text_caption_number, R.id.text_caption_expired, R.id.text_caption_Email3));
		assertEquals("WXY 1234 / 860001 / Default / alice / 0123456789 / 0321234567 / Sedan / Silver / 0191111111 / 0192222222 / 12 Jalan Ampang, Kuala Lumpur / 2099-12-31",
				texts(info, R.id.text_number, R.id.text_tid, R.id.text_group, R.id.text_username, R.id.text_mobile, R.id.text_Telephone,
						R.id.text_Type, R.id.text_Color, R.id.text_SOS1, R.id.text_SOS2, R.id.text_Address, R.id.text_expired));
		assertEquals("alice@example.com / ops@example.com / fleet@example.com", texts(info, R.id.text_Email1, R.id.text_Email2, R.id.text_Email3));
		// The expiry shown above lies in the future, so its text keeps the default black colour.
		assertEquals(Color.BLACK, ((TextView) info.findViewById(R.id.text_expired)).getCurrentTextColor());
	}

	@Test
	public void infoShowsPastExpiryInRedAndOnlyTheGivenEmails() {
		InfoActivity info = start(InfoActivity.class, new Intent().putExtra("param_TargetsInfo", EXPIRED_TARGET));
		assertEquals(Color.RED, ((TextView) info.findViewById(R.id.text_expired)).getCurrentTextColor());
		assertEquals("bob@example.com / depot@example.com / ", texts(info, R.id.text_Email1, R.id.text_Email2, R.id.text_Email3));
	}

	@Test
	public void statusShowsTheNewestPositionFromTheToolbar() throws Exception {
		TRACKActivty4Menu menu = start(TRACKActivty4Menu.class, menuIntent(TRACKActivty4Menu.class, "alice", "alice123", ALICE_TARGET));
		((GridView) menu.findViewById(R.id.GridView_toolbar)).performItemClick(null, 2, 0);
		// Clicking position 2 of the toolbar grid only records the started intent; the test takes
		// that intent from the shadow and launches the status screen itself.
		StatusActivity status = start(StatusActivity.class, shadowOf(menu).getNextStartedActivity());
		// The newest position is filled in after the screen opens, so the test waits for a
		// non-empty latitude before reading any field.
		waitFor(() -> text(status, R.id.text_Latitude).length() > 0);
		assertEquals("Status / Latitude / Speed / GPS / GSM / Power / ACC", texts(status, R.id.text_title, R.id.text_caption_Latitude, R.id.text_caption_Speed,
				R.id.text_caption_GPS, R.id.text_caption_GSM, R.id.text_caption_Power, R.id.text_caption_ACC));
		assertEquals("3.157500 / 101.712000 / 0.0 km/h / South(180) / Y / Good / Good / Close / Protect None / Normal",
				texts(status, R.id.text_Latitude, R.id.text_Longitude, R.id.text_Speed, R.id.text_Heading,
						R.id.text_GPS, R.id.text_GSM, R.id.text_Power, R.id.text_ACC, R.id.text_Activate, R.id.text_Flameout));
		// Only today's date prefix of the time is compared, so the check does not depend on the
		// exact second.
		assertTrue(text(status, R.id.text_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
	}

	@Test
	public void statusShowsTheGivenTracePointOrAnAlertWithoutPosition() throws Exception {
		// With showtype 2 and a position string, the screen shows that point directly: the
		// microdegree fields 3156000 and 101710000 become 3.156000 and 101.710000, and 1700000000
		// becomes the time.
		Intent fromHistory = new Intent().putExtra("param_showtype", "2").putExtra("param_username", "alice").putExtra("param_password", "alice123")
				.putExtra("param_targetid", "MY-860001").putExtra("param_position", "12|-8|1700000000|1529.6|101710000|3156000|10.1|95|10000|90087|0|Jalan Ampang, Kuala Lumpur");
		StatusActivity status = start(StatusActivity.class, fromHistory);
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Building the expected time from the same instant with the default zone keeps the
		// assertion independent of the machine's time zone.
		assertEquals(time.format(new Date(1700000000000L)) + " / 3.156000 / 101.710000 / 36.4 km/h / East(95) / N / Bad / Bad / Open / Protect / Engine Flameout",
				texts(status, R.id.text_time, R.id.text_Latitude, R.id.text_Longitude, R.id.text_Speed, R.id.text_Heading,
						R.id.text_GPS, R.id.text_GSM, R.id.text_Power, R.id.text_ACC, R.id.text_Activate, R.id.text_Flameout));
		// A supplied position must not cause a fetch of the latest one.
		assertEquals(0, server.requestCount("getpos_last4mobile.jsp"));

		// Without param_position the screen asks the server for a position, and for this target it
		// ends in the No Data alert.
		Intent noPosition = new Intent().putExtra("param_username", "bob").putExtra("param_password", "bob456").putExtra("param_targetid", "MY-860103");
		start(StatusActivity.class, noPosition);
		waitFor(() -> "No Data".equals(alertMessage()));
		// BaseUrl is a shared static; pointing it at port 1 on the loopback address makes the next
		// request fail to connect, which raises the network alert instead.
		AppParam.BaseUrl = "http://127.0.0.1:1/";
		start(StatusActivity.class, noPosition);
		waitFor(() -> "Please check your net and try again!".equals(alertMessage()));
	}

	/** Taps the preference in the screen's list (bound by a posted message). */
	private static void tapPreference(Setting setting, String key) {
		// Idling runs that posted binding before the adapter is counted; without it the loop may
		// find no row to click.
		shadowOf(Looper.getMainLooper()).idle();
		PreferenceScreen screen = setting.getPreferenceScreen();
		// The adapter position of a matching key is used as the list position, and every row with
		// that key is clicked.
		for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
			Object item = screen.getRootAdapter().getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) setting.getListView().performItemClick(null, i, i);
		}
		// Idle again so that the click's results, such as a list dialog or a started activity, are
		// in place when the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks an entry of the list dialog a list preference opened. */
	private static void pick(String entry) {
		// latestAlert is expected to be the dialog of the last tapped list preference, and entries
		// are matched by their displayed text.
		ListView list = latestAlert().getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) list.performItemClick(null, i, i);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsAreReadByTheirScreensAndOpenPasswordChange() throws Exception {
		Setting setting = start(Setting.class, new Intent());
		assertEquals("Refesh delay of position", String.valueOf(setting.findPreference("myList4autorefresh").getTitle()));
		assertEquals("Set time delay to get alarms", String.valueOf(setting.findPreference("myList4alarmdelay4Service").getTitle()));
		assertEquals("TimeSpan of alarm listing", String.valueOf(setting.findPreference("myList4alarmtimespan").getTitle()));
		assertEquals("Show local position", String.valueOf(setting.findPreference("checkshowlocalpos").getTitle()));
		// Each list value is chosen through its dialog, as a user would choose it, while the
		// checkbox is toggled by a single tap.
		tapPreference(setting, "myList4alarmdelay4Service");
		pick("10 minutes");
		tapPreference(setting, "myList4autorefresh");
		pick("30 seconds");
		tapPreference(setting, "myList4alarmtimespan");
		pick("1 hour");
		tapPreference(setting, "checkshowlocalpos");
		tapPreference(setting, "resetpwd");
		// Tapping the resetpwd row starts the password screen rather than storing a value.
		assertEquals(ResetPwdActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

		TRACKActivty4Menu menu = start(TRACKActivty4Menu.class, menuIntent(TRACKActivty4Menu.class, "alice", "alice123", ALICE_TARGET));
		// The 10 minutes picked for the alarm delay is read back by the menu as "10".
		assertEquals("10", menu.GetAlarmNotificationParams(menu).getSdelay());
		Intent target = new Intent().putExtra("param_username", "alice").putExtra("param_password", "alice123").putExtra("param_targetid", "MY-860001");
		MyGoogleMap map = start(MyGoogleMap.class, new Intent(target));
		// The 30 seconds picked for auto-refresh reaches the static g_nautorefreshlastdelay in
		// milliseconds, 30000, once the map screen has started.
		assertEquals(30000, AppParam.g_nautorefreshlastdelay);
		// The static outlives this test, so it is set to 60000 straight after the check.
		AppParam.g_nautorefreshlastdelay = 60000;
		assertTrue(map.m_bshowlocalpos);
		map.finish();
		start(AlarmQueryAvtivity.class, target);
		// The alarm query is sent after the screen opens, so the test waits until exactly one
		// getalarmbyids.jsp request is recorded.
		waitFor(() -> server.requestCount("getalarmbyids.jsp") == 1);
		String query = server.requests().stream().filter(r -> r.contains("getalarmbyids.jsp")).findFirst().get();
		// Each regex keeps only the digits of one query parameter; the 1 hour timespan must put
		// begin and end 3600 apart, which shows they are in seconds.
		long begin = Long.parseLong(query.replaceAll(".*[?&]begin=(\\d+).*", "$1"));
		long end = Long.parseLong(query.replaceAll(".*[?&]end=(\\d+).*", "$1"));
		assertEquals(3600, end - begin);
	}

	/**
	 * Fills the old, new and confirmation fields, with the confirmation going into the view with
	 * id username_et, then presses sure_btn at once and leaves the caller to read the toast or
	 * wait for the server.
	 */
	private static ResetPwdActivity passwordScreen(String oldPassword, String newPassword, String confirm) {
		// The user name is stored in preferences before the activity starts, so the screen can see
		// it when it is created.
		PreferenceUtil.commitString("m_username", "alice");
		ResetPwdActivity reset = start(ResetPwdActivity.class, new Intent());
		((EditText) reset.findViewById(R.id.oldpwd_et)).setText(oldPassword);
		((EditText) reset.findViewById(R.id.newpwd_et)).setText(newPassword);
		((EditText) reset.findViewById(R.id.username_et)).setText(confirm);
		reset.findViewById(R.id.sure_btn).performClick();
		return reset;
	}

	@Test
	public void passwordChangeStoresTheNewPassword() throws Exception {
		// The right old password and two matching new ones succeed: the screen finishes and the
		// server then holds the new password.
		ResetPwdActivity reset = passwordScreen("alice123", "s3cret", "s3cret");
		waitFor(() -> "Setting succeeded".equals(toast()));
		assertTrue(reset.isFinishing());
		assertEquals("s3cret", server.password("alice"));
	}

	@Test
	public void passwordChangeChecksItsFieldsAndTheOldPassword() throws Exception {
		// An empty old password, an empty new one and a mismatched confirmation are rejected on
		// the spot, so each toast is read without waiting and no request is sent.
		passwordScreen("", "s3cret", "s3cret");
		assertEquals("Please enter the old password", toast());
		passwordScreen("alice123", "", "");
		assertEquals("Please enter the new password", toast());
		passwordScreen("alice123", "s3cret", "s3cre7");
		assertEquals("The two new passwords differ", toast());
		assertEquals(0, server.requestCount("changepass.jsp"));

		// A wrong old password does reach the server and is refused, which leaves the screen open
		// and the stored password unchanged.
		ResetPwdActivity reset = passwordScreen("wrong", "s3cret", "s3cret");
		waitFor(() -> "Setting failed".equals(toast()));
		assertFalse(reset.isFinishing());
		assertEquals("alice123", server.password("alice"));
		AppParam.BaseUrl = "http://127.0.0.1:1/";
		// With an unreachable BaseUrl the change also reports failure, and the changepass.jsp
		// count stays at the single request from the wrong-password attempt.
		passwordScreen("alice123", "s3cret", "s3cret");
		waitFor(() -> "Setting failed".equals(toast()) && server.requestCount("changepass.jsp") == 1);
	}
}
