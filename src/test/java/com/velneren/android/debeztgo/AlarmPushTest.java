/*
 * Checks the alarm list screen, the polling service AlarmService and the push callbacks of
 * DemoIntentService against the local tracking server. Polls run on threads the service starts, so
 * tests wait with waitFor and read the server's request log. AlarmService.alarmMap and
 * MyApplication1's account fields are statics that outlive a test, and reset clears them and
 * switches off every binder collected here.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.velneren.constant.AlarmNotificationParams;
import com.velneren.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmPushTest extends AppTestSupport {
	/**
	 * A caret-separated target record in the form the menu screen takes in param_TargetsInfo:
	 * target id first, the number shown in titles third, and 16 fields when split keeping empty
	 * ones.
	 */
	static final String ALICE = "MY-860001^alice^WXY 1234^Default^Sedan^Silver^12 Jalan Ampang, Kuala Lumpur"
			+ "^alice@example.com|ops@example.com|fleet@example.com^0123456789^0321234567^0191111111^0192222222^^2099-12-31^^80";
	/**
	 * Binders of the services the tests start, so reset can set each one's run status to false.
	 */
	private final List<AlarmService.MyBinder> binders = new ArrayList<AlarmService.MyBinder>();

	@After
	public void reset() {
		for (AlarmService.MyBinder binder : binders) {
			binder.setAlarmRunStatus(false);
		}
		// The map of handled alarm keys is static; left filled, the next test's alarms would count
		// as already handled and would not sound.
		AlarmService.alarmMap.clear();
		MyApplication1.m_username = MyApplication1.m_password = MyApplication1.m_targetid = MyApplication1.m_targetnumber = null;
	}

	private static Intent alarmList(String user, String password, String tid, String number) {
		return new Intent(RuntimeEnvironment.getApplication(), AlarmQueryAvtivity.class).putExtra("param_username", user)
				.putExtra("param_password", password).putExtra("param_targetid", tid).putExtra("param_targetnumber", number);
	}

	private static String rowText(ListView list, int row, int id) {
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The getalarmbyids.jsp request's end minus begin. */
	private long requestedSpan() {
		for (String r : server.requests()) {
			if (r.contains("getalarmbyids.jsp")) {
				// Each replaceAll matches the whole request and keeps only the captured digits,
				// e.g. begin=1000 and end=346600 give 345600.
				return Long.parseLong(r.replaceAll(".*&end=(\\d+).*", "$1")) - Long.parseLong(r.replaceAll(".*&begin=(\\d+).*", "$1"));
			}
		}
		return -1;
	}

	@Test
	public void alarmListShowsTheAlarmsOverTheSpanSetInSettings() throws Exception {
		// The span setting is stored as a string and comes back exactly as end minus begin of the
		// request; without it the span is 86400, as the next test expects.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("myList4alarmtimespan", "345600").commit();
		AlarmQueryAvtivity activity = Robolectric.buildActivity(AlarmQueryAvtivity.class,
				alarmList("alice", "alice123", "MY-860001", "WXY 1234")).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);

		assertEquals(345600, requestedSpan());
		assertEquals("Alarm Query WXY 1234", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
		assertEquals(5, list.getAdapter().getCount());
		// The expected date is two days before today, computed at run time so the assert holds on
		// any day.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -2);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:15:00", rowText(list, 0, R.id.time_tv));
		assertEquals("SOS ", rowText(list, 0, R.id.alarm_type));
		assertEquals("opening door abnormally ", rowText(list, 1, R.id.alarm_type));
		assertEquals("Out of area ", rowText(list, 4, R.id.alarm_type));

		activity.findViewById(R.id.backto).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alarmListWithoutAlarmsOrServerShowsItsAlerts() throws Exception {
		Robolectric.buildActivity(AlarmQueryAvtivity.class, alarmList("bob", "bob456", "MY-860103", "BMW 9")).setup();
		waitFor(() -> "No alarm".equals(alertMessage()));
		assertEquals(86400, requestedSpan());

		server.stop();
		Robolectric.buildActivity(AlarmQueryAvtivity.class, alarmList("bob", "bob456", "MY-860101", "VBC 2211")).setup();
		waitFor(() -> "Please check your net and try again!".equals(alertMessage()));
	}

	private AlarmService startAlarmService(Intent intent) {
		// Robolectric does not run a started service by itself, so the test creates it and calls
		// onStartCommand with the given intent.
		AlarmService service = Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1).get();
		// onBind gives null when no stored params let the service start, as the null-intent case
		// shows; only real binders are kept for reset.
		if (service.onBind(null) != null) {
			binders.add((AlarmService.MyBinder) service.onBind(null));
		}
		return service;
	}

	private static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AlarmService.TAG)) {
			if (message.equals(item.msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void alarmWatchStartedByTheMenuPollsTheStoredTargets() throws Exception {
		Intent menu = new Intent().putExtra("param_username", "alice").putExtra("param_password", "alice123")
				.putExtra("param_TargetsInfo", ALICE).putExtra("param_startalarm", true);
		Activity activity = Robolectric.buildActivity(TRACKActivty4Menu.class, menu).setup().get();
		// Starting the menu with param_startalarm must request AlarmService; the captured intent
		// is then fed to the service by hand.
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());

		startAlarmService(started);
		waitFor(() -> server.requestCount("getalarmbyids.jsp") == 1);
		String request = server.requests().get(server.requests().size() - 1);
		assertTrue(request, request.contains("u=alice&p=alice123&datatype=2&targetid=MY-860001&"));
		// The first poll asks for an empty span, with begin equal to end.
		assertEquals(0, requestedSpan());
		// The service logs the wait it chose before the next poll; this start path gives 60000 ms.
		waitFor(() -> logged("waitTime:60000"));
	}

	@Test
	public void alarmWatchHandlesEachAlarmOnceAndSoundsOncePerPollWithNewAlarms() throws Exception {
		// Every data source is accepted, and the player the service creates is caught in a
		// one-slot array, since a lambda can only write through a final reference.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
		assertNull(startAlarmService(null).onBind(null)); // nothing stored: nothing starts

		AlarmNotificationParams params = new AlarmNotificationParams();
		params.setTargetids("MY-860001");
		params.setUsername("alice");
		params.setPassword("alice123");
		// The JSON maps the target id to the number shown for it.
		params.setSdelay("");
		params.setTargetidJson("{'MY-860001':'WXY 1234'}");
		new AlarmNotificationBaseActivity().SaveAlarmNotificationParams(RuntimeEnvironment.getApplication(), params);
		startAlarmService(null);
		waitFor(() -> logged("waitTime:30000")); // no delay: every 30 s
		waitFor(() -> server.requestCount("getalarmbyids.jsp") == 1);

		// Fetches the whole alarm list from begin=0, CRLF separated, so chosen lines can be fed to
		// ProcessAlarm by hand.
		String all = new Scanner(new URL(server.baseUrl()
				+ "publish/4mobileclient/getalarmbyids.jsp?u=alice&p=alice123&targetid=MY-860001&begin=0").openStream(), "UTF-8")
				.useDelimiter("\\A").next();
		String[] lines = all.split("\r\n");
		String firstThree = lines[0] + "\r\n" + lines[1] + "\r\n" + lines[2];
		AlarmService.MyBinder binder = binders.get(0);
		// Forgets what the first poll already handled, so the three steps below start with no seen
		// alarms.
		AlarmService.alarmMap.clear();

		// Three unseen alarms start the sound. After a pause, all five lines bring two unseen
		// ones, so the sound starts again and the map holds 5 keys. The same five a third time add
		// none, so the player stays paused.
		binder.ProcessAlarm(firstThree);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
		player[0].pause();
		binder.ProcessAlarm(all);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
		assertEquals(5, AlarmService.alarmMap.size());
		player[0].pause();
		binder.ProcessAlarm(all);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player[0]).getState());
		// A key is the target id, a bar, and the third bar-separated field of an alarm line.
		assertTrue(AlarmService.alarmMap.contains("MY-860001|" + lines[4].split("\\|")[2]));
	}

	private static void storeParams(String user, String password, String tid, String number) {
		AlarmNotificationParams params = new AlarmNotificationParams();
		params.setTargetids(tid);
		params.setUsername(user);
		params.setPassword(password);
		params.setSdelay("1");
		params.setTargetidJson("{'" + tid + "':'" + number + "'}");
		new AlarmNotificationBaseActivity().SaveAlarmNotificationParams(RuntimeEnvironment.getApplication(), params);
	}

	private int polls(String user) {
		int n = 0;
		for (String r : server.requests()) {
			// The & after the name keeps one user's count from taking in a longer name that starts
			// with it.
			n += r.contains("getalarmbyids.jsp?u=" + user + "&") ? 1 : 0;
		}
		return n;
	}

	/** Polls every 50 ms in place of the stored minutes: a poller already waiting is woken. */
	private void pollFast(ServiceController<AlarmService> controller) throws Exception {
		binders.add((AlarmService.MyBinder) controller.get().onBind(null));
		// waitTime is a private static long, so it is set through reflection with a null target.
		Field waitTime = AlarmService.class.getDeclaredField("waitTime");
		waitTime.setAccessible(true);
		waitTime.setLong(null, 50);
		// A poller already sleeping on the old wait would not see the change until it wakes. So
		// every thread with a frame from MyBinder or its nested classes, matched by name prefix,
		// is interrupted once.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().startsWith(AlarmService.MyBinder.class.getName())) {
					thread.getKey().interrupt();
					break;
				}
			}
		}
	}

	@Test
	public void alarmWatchStartedAgainPollsOnlyWithTheNewestParamsAndStopsAtDestroy() throws Exception {
		storeParams("alice", "alice123", "MY-860001", "WXY 1234");
		ServiceController<AlarmService> controller = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
		pollFast(controller);
		waitFor(() -> polls("alice") >= 2);
		storeParams("bob", "bob456", "MY-860101", "VBC 2211");
		pollFast(controller.startCommand(0, 2));
		waitFor(() -> polls("bob") >= 3);
		// Between the second account's third and sixth poll, the first account's count must stay
		// fixed: the earlier poller no longer sends.
		int alice = polls("alice");
		waitFor(() -> polls("bob") >= 6);
		assertEquals(alice, polls("alice"));

		controller.destroy();
		// The first wait lets a poll in flight finish. Over the second 500 ms a live poller at 50
		// ms would add about ten requests, so an equal count shows that all polling stopped at
		// destroy.
		Thread.sleep(500);
		int all = server.requestCount("getalarmbyids.jsp");
		Thread.sleep(500);
		assertEquals(all, server.requestCount("getalarmbyids.jsp"));
	}

	@Test
	public void alarmWatchPostsANotificationInAChannelPerAlarmAndSkipsABlankLine() throws Exception {
		storeParams("alice", "alice123", "MY-860001", "WXY 1234");
		AlarmService service = startAlarmService(null);
		String[] lines = new Scanner(new URL(server.baseUrl()
				+ "publish/4mobileclient/getalarmbyids.jsp?u=alice&p=alice123&targetid=MY-860001&begin=0").openStream(), "UTF-8")
				.useDelimiter("\\A").next().split("\r\n");
		// Two alarm lines with a blank line between them: two notifications are expected, not
		// three.
		binders.get(0).ProcessAlarm(lines[0] + "\r\n\r\n" + lines[1]);

		NotificationManager nm = service.getSystemService(NotificationManager.class);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(2, posted.size());
		assertNotNull(nm.getNotificationChannel(posted.get(0).getChannelId()));
	}

	private static GTTransmitMessage payload(String text) {
		GTTransmitMessage message = new GTTransmitMessage();
		message.setTaskId("task");
		message.setMessageId("message");
		message.setPayload(text.getBytes());
		return message;
	}

	@Test
	public void pushCallbacksReachTheApplication() throws Exception {
		DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
		// payloadData is static and keeps what earlier tests received, so it is emptied first.
		MyApplication1.payloadData.setLength(0);
		service.onReceiveMessageData(service, payload("transmission data"));
		service.onReceiveMessageData(service, payload("transmission data"));
		service.onReceiveMessageData(service, payload("hello"));
		service.onReceiveClientId(service, "cid-42");
		service.onReceiveOnlineState(service, true);
		service.onReceiveCommandResult(service, new SetTagCmdMessage("sn", "0", 10009));
		shadowOf(Looper.getMainLooper()).idle();

		// Repeated payloads get a counting suffix: the first number n is read from the text, e.g.
		// 4, and the second must be n+1, here 5. A different payload is stored as sent.
		String[] payloads = MyApplication1.payloadData.toString().split("\n");
		int n = Integer.parseInt(payloads[0].substring("transmission data-".length()));
		assertEquals("transmission data-" + (n + 1), payloads[1]);
		assertEquals("hello", payloads[2]);
		assertEquals("cid-42", MyApplication1.cid);
		assertEquals("cid-42", PreferenceUtil.getString("m_clientid", ""));
		assertEquals("true", MyApplication1.isCIDOnLine);
		assertEquals("Tag set", toast());

		GTNotificationMessage click = new GTNotificationMessage();
		click.setMessageId("m1");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With only the login screen built, the click must start nothing from it.
		service.onNotificationMessageClicked(service, click);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(login).getNextStartedActivity()); // not logged in

		// Building the menu with an account makes it the current screen; the click must then open
		// the alarm list from it, carrying the record's target id and number.
		Activity menu = Robolectric.buildActivity(TRACKActivty4Menu.class, new Intent().putExtra("param_username", "alice")
				.putExtra("param_password", "alice123").putExtra("param_TargetsInfo", ALICE)).setup().get();
		service.onNotificationMessageClicked(service, click);
		shadowOf(Looper.getMainLooper()).idle();
		Intent list = shadowOf(menu).getNextStartedActivity();
		assertEquals(AlarmQueryAvtivity.class.getName(), list.getComponent().getClassName());
		assertEquals("alice", list.getStringExtra("param_username"));
		assertEquals("alice123", list.getStringExtra("param_password"));
		assertEquals("MY-860001", list.getStringExtra("param_targetid"));
		assertEquals("WXY 1234", list.getStringExtra("param_targetnumber"));
	}

	@Test
	public void pushCommandCodesShowTheirTextsAndUnknownCodesTheUnknownText() {
		DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
		// Code 0 gives each action's success text, and an unlisted code such as 12345 gives that
		// action's unknown-error text.
		Object[][] cases = {
				{new SetTagCmdMessage("1", "20001", 10009), "Tag error: too many tags"},
				{new SetTagCmdMessage("2", "12345", 10009), "Tag error: unknown"},
				{new BindAliasCmdMessage("3", "0", 10010), "Alias bound"},
				{new BindAliasCmdMessage("4", "12345", 10010), "Bind alias error: unknown"},
				{new UnBindAliasCmdMessage("5", "0", 10011), "Alias unbound"},
				{new UnBindAliasCmdMessage("6", "12345", 10011), "Unbind alias error: unknown"}};
		for (Object[] c : cases) {
			service.onReceiveCommandResult(service, (GTCmdMessage) c[0]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(c[1], toast());
		}
	}
}
