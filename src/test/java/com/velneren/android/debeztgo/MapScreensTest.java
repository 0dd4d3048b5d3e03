/*
 * Drives the live map, history trace, date-range picker and geofence screens under Robolectric
 * against the test tracking server inherited from AppTestSupport, and reaches most screens through
 * the intent the main menu would start. Each test builds an activity and gets its GoogleMap
 * through mapOf, which idles the main looper so the async map callback runs. It then polls with
 * waitFor until network replies have been drawn, before asserting markers, polylines, circles,
 * toasts or server requests. The history and fence fields are shared between a test and its open
 * helper, so openHistory or openFence must run before those fields are read.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.velneren.constant.AppParam;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import trackingserver.TrackingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live map, history trace, date choice, geofence. */
public class MapScreensTest extends AppTestSupport {
	/**
	 * Target record handed to alice's menu as param_TargetsInfo; the target id MY-860001 and plate
	 * WXY 1234 in it are what the map screens query and use as marker titles.
	 */
	private static final String ALICE_TARGET = "MY-860001^alice^WXY 1234^Default^Sedan^Silver^12 Jalan Ampang, Kuala Lumpur"
			+ "^alice@example.com|ops@example.com|fleet@example.com^0123456789^0321234567^0191111111^0192222222^^2099-12-31^^80";
	/**
	 * Last reported fix of MY-860001 on the test server, expected for the live map marker, the
	 * history end marker and the fence marker.
	 */
	private static final LatLng LAST = new LatLng(3.1575, 101.712);

	@After
	public void resetStatics() {
		// One test sets the position-fix flag, and static state would otherwise carry into later
		// tests running in the same JVM, so both statics are put back after every test.
		AppParam.g_nposfix = 0;
		AppParam.g_nautorefreshlastdelay = 60000;
	}

	/** The intent alice's main menu starts from a grid item (0 Locate, 2 Trace, 7 Fencing on). */
	private static Intent fromMenu(int item) {
		// Alarm start is turned off so building the menu does not start AlarmService; the item
		// index is passed as both position and id, and the intent the menu started is returned
		// rather than the menu itself.
		Intent login = new Intent().putExtra("param_username", "alice").putExtra("param_password", "alice123")
				.putExtra("param_TargetsInfo", ALICE_TARGET).putExtra("param_startalarm", false);
		TRACKActivty4Menu menu = Robolectric.buildActivity(TRACKActivty4Menu.class, login).setup().get();
		((GridView) menu.findViewById(R.id.gridview_mainoprt)).performItemClick(null, item, item);
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * getMapAsync delivers its callback through the main looper, so the looper is idled before the
	 * reference is read, and the result is null if the map never became ready.
	 * HistoryTraceAvtivity hosts a framework MapFragment, and every other screen here hosts a
	 * support one.
	 */
	private static GoogleMap mapOf(Activity activity) {
		AtomicReference<GoogleMap> map = new AtomicReference<>();
		OnMapReadyCallback keep = map::set;
		if (activity instanceof HistoryTraceAvtivity) {
			((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(keep);
		} else {
			((SupportMapFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(keep);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return map.get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Local time, in seconds, of the given hour the given number of days ago. */
	private static long daysAgoAt(int days, int hour) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls across month and year boundaries, and zeroing the smaller fields
		// gives an exact hour, so daysAgoAt(0, 0) is today's local midnight.
		c.add(Calendar.DAY_OF_MONTH, -days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	// live map

	@Test
	public void locateShowsTheLastPositionAndReplacesItOnEachRefreshUntilClosed() throws Exception {
		// Recorded so that a later wait can make sure at least two seconds have passed before the
		// second server starts.
		long start = System.currentTimeMillis();
		// With a value of 5, the five-second idleFor below is enough for the screen to refresh
		// once.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("myList4autorefresh", "5").commit();
		ActivityController<MyGoogleMap> live = Robolectric.buildActivity(MyGoogleMap.class, fromMenu(0)).setup();
		GoogleMap map = mapOf(live.get());
		// The first fetch replies off the main thread, so the single marker only appears after
		// polling.
		waitFor(() -> map.getMarkers().size() == 1);
		Marker first = map.getMarkers().get(0);
		assertEquals("WXY 1234", first.getTitle());
		assertEquals(LAST, first.getPosition());
		assertEquals(R.drawable.normal_180, first.getIcon().getResourceId());
		assertTrue(first.getSnippet().startsWith("Speed:000.0km/h\r\nTime:"));
		// The camera is centred on the fix rather than left at its default position.
		assertEquals(LAST, map.getCameraPosition().target);

		// the target reports again: the stand-in spreads today's fixes over the time since midnight,
		// so one started two seconds later answers a newer last fix
		waitFor(() -> System.currentTimeMillis() - start > 2000);
		TrackingServer moved = TrackingServer.start();
		// Pointing BaseUrl at a fresh server sends the next refresh there, so that server's
		// request count isolates the refreshes made after this point.
		AppParam.BaseUrl = moved.baseUrl();
		// Advancing looper time by five seconds lets the refresh timer fire; the reply then
		// arrives on another thread, hence the wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> map.getMarkers().get(map.getMarkers().size() - 1) != first);
		// The old marker is replaced rather than joined by a second one.
		assertEquals(1, map.getMarkers().size());
		assertNotEquals(first.getSnippet(), map.getMarkers().get(0).getSnippet());

		live.pause().stop().destroy();
		// Twenty more seconds of looper time after destroy would allow several refreshes if the
		// timer were still running, so a count of one shows it stopped with the activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(1, moved.requestCount("getpos_last4mobile.jsp"));
		moved.stop();
	}

	@Test
	public void liveMapShowsAlarmsAndMeWithoutFetchingAndHonoursPositionFixAndNoPosition() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkshowlocalpos", true).commit();
		// The checkshowlocalpos preference together with this last known GPS location makes the
		// screen add a Me marker; it shares the alarm's latitude and lies 0.02 degrees of
		// longitude away.
		Location me = new Location(LocationManager.GPS_PROVIDER);
		me.setLatitude(3.127);
		me.setLongitude(101.651); // due west of the alarm
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, me);
		// the extras of AlarmService's notification intent
		Intent alarm = new Intent().putExtra("param_username", "alice").putExtra("param_password", "alice123")
				.putExtra("param_targetid", "MY-860001").putExtra("param_targetnumber", "WXY 1234")
				.putExtra("param_lon", "101671000").putExtra("param_lat", "3127000").putExtra("param_showtype", "1")
				.putExtra("param_position", "12|-8|1797400000|1511.8|101671000|3127000|24.0|60|20000|80000|0|MY-860001")
				.putExtra("param_info", "Overspeed\r\n2026-12-16 08:35:00");
		// Built from an alarm intent, the screen draws the position it was given; the final
		// assertion shows that no getpos_last4mobile request is made.
		ActivityController<MyGoogleMap> live = Robolectric.buildActivity(MyGoogleMap.class, alarm).setup();
		GoogleMap map = mapOf(live.get());
		// Me is added first, so the target is the second marker; param_lon 101671000 and param_lat
		// 3127000 are divided by one million, giving 101.671 and 3.127.
		Marker target = map.getMarkers().get(1);
		assertEquals(new LatLng(3.127, 101.671), target.getPosition());
		assertEquals(R.drawable.alarm_90, target.getIcon().getResourceId());
		assertEquals("Overspeed\r\n2026-12-16 08:35:00", target.getSnippet());
		Marker meMarker = map.getMarkers().get(0);
		assertEquals("Me", meMarker.getTitle());
		meMarker.showInfoWindow();
		// At latitude 3.127, 0.02 degrees of longitude is about 2.22 km, and the target lies east
		// of Me, which gives this bubble text.
		assertEquals("Target to Me:\r\n002.22km(East)", text(map.getShownInfoWindow(), R.id.map_bubbleText));
		live.destroy();
		assertEquals(0, server.requestCount("getpos_last4mobile.jsp"));

		// Clearing the preferences removes the Me marker; with g_nposfix at 1 the request carries
		// f=1 and the drawn fix moves from 3.1575, 101.712 to 3.157492, 101.712012.
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
		AppParam.g_nposfix = 1;
		live = Robolectric.buildActivity(MyGoogleMap.class, fromMenu(0)).setup();
		GoogleMap fixed = mapOf(live.get());
		waitFor(() -> fixed.getMarkers().size() == 1);
		assertEquals(new LatLng(3.157492, 101.712012), fixed.getMarkers().get(0).getPosition());
		assertTrue(server.requests().toString().contains("t=MY-860001&f=1&"));
		live.destroy();

		// bob's MY-860103 has never reported
		Intent none = new Intent().putExtra("param_username", "bob").putExtra("param_password", "bob456")
				.putExtra("param_targetid", "MY-860103").putExtra("param_targetnumber", "BMW 9");
		live = Robolectric.buildActivity(MyGoogleMap.class, none).setup();
		// With no fix, the screen toasts and adds no marker; the wait covers the asynchronous
		// reply.
		waitFor(() -> "Sorry,No Positon!".equals(toast()));
		assertTrue(mapOf(live.get()).getMarkers().isEmpty());
		live.destroy();
	}

	// history trace

	private HistoryTraceAvtivity history;
	/**
	 * Map of the history activity opened by openHistory, read by waitForRedraw and the history
	 * tests.
	 */
	private GoogleMap historyMap;

	/**
	 * Opens the trace from menu item 2 and returns only once today's route polyline has been drawn
	 * from the server reply.
	 */
	private void openHistory() throws Exception {
		history = Robolectric.buildActivity(HistoryTraceAvtivity.class, fromMenu(2)).setup().get();
		historyMap = mapOf(history);
		waitFor(() -> !historyMap.getPolylines().isEmpty());
	}

	/** Waits until the reply to a reload has been drawn: the map's first polyline is no longer the one from before. */
	private void waitForRedraw(Polyline before) throws Exception {
		waitFor(() -> !historyMap.getPolylines().isEmpty() && historyMap.getPolylines().get(0) != before);
	}

	@Test
	public void traceShowsTodaysRouteWithStatusOfAPointAndOffersTheDateChoice() throws Exception {
		openHistory();
		List<LatLng> route = historyMap.getPolylines().get(0).getPoints();
		// Today's trace on the test server has ten points, drawn as one polyline; the start marker
		// sits on the first point and the end marker on the last fix.
		assertEquals(10, route.size());
		assertEquals(0xFFE53935, historyMap.getPolylines().get(0).getColor());
		assertEquals("Distance: 10.3 km", text(history.getWindow().getDecorView(), R.id.metro_track_tv));
		Marker start = historyMap.getMarkers().get(0);
		Marker end = historyMap.getMarkers().get(1);
		assertEquals(R.drawable.start, start.getIcon().getResourceId());
		assertEquals(new LatLng(3.13, 101.677), start.getPosition());
		assertEquals(R.drawable.end, end.getIcon().getResourceId());
		assertEquals(LAST, end.getPosition());

		// Showing the end marker's info window fills the bubble with speed and time, and also
		// writes the reverse-geocoded address into show_gps_address.
		end.showInfoWindow();
		assertEquals("WXY 1234", text(historyMap.getShownInfoWindow(), R.id.map_bubbleTitle));
		assertTrue(text(historyMap.getShownInfoWindow(), R.id.map_bubbleText).startsWith("000.00 km/h\r\n"));
		assertEquals("Persiaran KLCC, Kuala Lumpur", text(history.getWindow().getDecorView(), R.id.show_gps_address));
		// Clicking the info window opens StatusActivity with showtype 2, passing the marker's
		// snippet, the raw pipe-separated point record, as param_position.
		historyMap.getOnInfoWindowClickListener().onInfoWindowClick(end);
		Intent status = shadowOf(history).getNextStartedActivity();
		assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
		assertEquals("2", status.getStringExtra("param_showtype"));
		assertEquals("MY-860001", status.getStringExtra("param_targetid"));
		assertEquals(end.getSnippet(), status.getStringExtra("param_position"));
		assertTrue(end.getSnippet().endsWith("|1530.4|101712000|3157500|0|180|0|20000|0|Persiaran KLCC, Kuala Lumpur"));

		// The date button starts HistoryTraceSelectDate for a result with request code 0.
		history.findViewById(R.id.select_datetime).performClick();
		ShadowActivity.IntentForResult choice = shadowOf(history).getNextStartedActivityForResult();
		assertEquals(HistoryTraceSelectDate.class.getName(), choice.intent.getComponent().getClassName());
		assertEquals(0, choice.requestCode);
	}

	@Test
	public void replayFollowsThePointsPausesResumesJumpsAndEndsUnchecked() throws Exception {
		openHistory();
		ToggleButton play = history.findViewById(R.id.playButton);
		SeekBar seek = history.findViewById(R.id.play_seek_bar);
		List<LatLng> route = historyMap.getPolylines().get(0).getPoints();
		// Ten points give a seek range of 0 to 9, one step per point.
		assertEquals(9, seek.getMax());

		// Checking play steps through the points on a timer; progress 1 means the marker, camera,
		// bubble and address have all moved to the second point.
		play.performClick();
		waitFor(() -> seek.getProgress() == 1);
		Marker role = historyMap.getInfoWindowMarker();
		assertEquals(route.get(1), role.getPosition());
		assertEquals(route.get(1), historyMap.getCameraPosition().target);
		assertTrue(text(historyMap.getShownInfoWindow(), R.id.map_bubbleText).startsWith("033.12 km/h\r\n"));
		assertEquals("Jalan Bangsar, Kuala Lumpur", text(history.getWindow().getDecorView(), R.id.show_gps_address));

		// Unchecking pauses the replay; a real sleep followed by idling would let any pending step
		// run, so progress staying at 1 shows no step is still scheduled.
		play.performClick();
		assertFalse(play.isChecked());
		Thread.sleep(1500); // paused: no point may come
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, seek.getProgress());
		// Resuming continues from the paused point instead of restarting.
		play.performClick();
		waitFor(() -> seek.getProgress() == 2);

		// dragging the seek bar pauses the replay and jumps to the point
		SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
		// The drag is driven through the listener by hand, with fromUser true, as a touch would
		// report it.
		drag.onStartTrackingTouch(seek);
		seek.setProgress(7);
		drag.onProgressChanged(seek, 7, true);
		drag.onStopTrackingTouch(seek);
		assertFalse(play.isChecked());
		assertEquals(route.get(7), role.getPosition());

		// Play resumes from point 7, steps to 8 and then 9, and unchecks itself at the last point,
		// leaving the marker on the final vertex.
		play.performClick();
		waitFor(() -> seek.getProgress() != 7);
		assertEquals(8, seek.getProgress());
		waitFor(() -> !play.isChecked());
		assertEquals(9, seek.getProgress());
		assertEquals(route.get(9), role.getPosition());
	}

	@Test
	public void historyReloadsAReturnedRangeAndReportsBadCancelledAndEmptyOnes() throws Exception {
		openHistory();
		history.findViewById(R.id.select_datetime).performClick();
		Intent choice = shadowOf(history).getNextStartedActivityForResult().intent;
		// The range runs from 08:00 to 20:00 two days ago, in local seconds; result code 1 is what
		// the picker returns on OK.
		long begin = daysAgoAt(2, 8), end = daysAgoAt(2, 20);
		Polyline before = historyMap.getPolylines().get(0);
		// receiveResult delivers the choice as onActivityResult would; the reload request must
		// carry begin and end in seconds exactly as returned.
		shadowOf(history).receiveResult(choice, 1, new Intent().putExtra("date", begin + "," + end));
		waitForRedraw(before);
		assertTrue(server.requests().get(server.requests().size() - 1).contains("&begin=" + begin + "&end=" + end + "&"));
		// That range holds two points on the test server.
		assertEquals(2, historyMap.getPolylines().get(0).getPoints().size());
		// mileage 1480.2 -> 1492.6
		assertEquals("Distance: 12.4 km", text(history.getWindow().getDecorView(), R.id.metro_track_tv));
		historyMap.getMarkers().get(1).showInfoWindow(); // its alarm word 80100000 has bit 31 set
		assertTrue(text(historyMap.getShownInfoWindow(), R.id.map_bubbleText).startsWith("000.00 km/h\r\n"));

		// An empty date string and a cancelled result are each reported by a toast.
		shadowOf(history).receiveResult(choice, 1, new Intent().putExtra("date", ""));
		assertEquals("Select date format error", toast());
		shadowOf(history).receiveResult(choice, Activity.RESULT_CANCELED, new Intent());
		assertEquals("Cancel select date", toast());

		// Thirty to twenty-nine days ago has no points, so the screen alerts, clears the polylines
		// and markers, and makes the play button unclickable.
		shadowOf(history).receiveResult(choice, 1, new Intent().putExtra("date", daysAgoAt(30, 0) + "," + daysAgoAt(29, 0)));
		waitFor(() -> "No history trace".equals(alertMessage()));
		assertTrue(historyMap.getPolylines().isEmpty() && historyMap.getMarkers().isEmpty());
		assertFalse(history.findViewById(R.id.playButton).isClickable());
	}

	// date choice

	@Test
	public void todayIsReturnedInSecondsAndReloadsTheHistory() throws Exception {
		openHistory();
		history.findViewById(R.id.select_datetime).performClick();
		Intent choice = shadowOf(history).getNextStartedActivityForResult().intent;
		// The picker is built from the history screen's own choice intent, so it runs with the
		// same extras.
		HistoryTraceSelectDate select = Robolectric.buildActivity(HistoryTraceSelectDate.class, choice).setup().get();
		select.findViewById(R.id.date_today).performClick();
		select.findViewById(R.id.select_date_ok).performClick();
		assertTrue(select.isFinishing());
		// Today returns result code 1 with local midnight and midnight + 86399, the day's last
		// second, as comma-separated seconds.
		assertEquals(1, shadowOf(select).getResultCode());
		long midnight = daysAgoAt(0, 0);
		assertEquals(midnight + "," + (midnight + 86399), shadowOf(select).getResultIntent().getStringExtra("date"));

		Polyline before = historyMap.getPolylines().get(0);
		// Passing that result back reloads today's ten-point trace.
		shadowOf(history).receiveResult(choice, 1, shadowOf(select).getResultIntent());
		waitForRedraw(before);
		assertTrue(server.requests().get(server.requests().size() - 1).contains("&begin=" + midnight + "&end=" + (midnight + 86399) + "&"));
		assertEquals(10, historyMap.getPolylines().get(0).getPoints().size());
	}

	/** Picks the local date and hour of the given seconds in the open date-time dialog and selects it. */
	private static void pick(long seconds) {
		// Minutes are forced to 0, so the given seconds must fall on a whole hour, as daysAgoAt
		// values do, for the picked value to match; the final idle lets the dialog's click handler
		// run.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(seconds * 1000);
		// The newest alert is the date-time dialog that the start or end button just opened.
		AlertDialog dialog = latestAlert();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		TimePicker time = dialog.findViewById(R.id.timepicker);
		time.setHour(c.get(Calendar.HOUR_OF_DAY));
		time.setMinute(0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void customRangeRefusesMoreThanThreeDaysAndAnEndNotAfterTheStart() {
		// Started without extras; date_custem switches the picker to choosing start and end
		// through the dialog.
		HistoryTraceSelectDate select = Robolectric.buildActivity(HistoryTraceSelectDate.class).setup().get();
		select.findViewById(R.id.date_custem).performClick();
		long start = daysAgoAt(5, 8);
		select.findViewById(R.id.start_time).performClick();
		pick(start);
		select.findViewById(R.id.end_time).performClick();
		// Five days ago to one day ago spans four days, over the three-day limit, so a toast
		// appears and OK returns an empty date.
		pick(daysAgoAt(1, 8));
		assertEquals("Select date error!", toast());
		select.findViewById(R.id.select_date_ok).performClick();
		assertEquals("", shadowOf(select).getResultIntent().getStringExtra("date"));

		select = Robolectric.buildActivity(HistoryTraceSelectDate.class).setup().get();
		select.findViewById(R.id.date_custem).performClick();
		select.findViewById(R.id.start_time).performClick();
		pick(start);
		select.findViewById(R.id.end_time).performClick();
		// An end equal to the start is refused too.
		pick(start);
		assertEquals("Select date error!", toast());
		select.findViewById(R.id.end_time).performClick();
		// 20:00 three days ago is two and a half days after the start, so it is accepted; the
		// toast count stays at 2, one from each refusal across both pickers.
		pick(daysAgoAt(3, 20));
		assertEquals(2, ShadowToast.shownToastCount());
		select.findViewById(R.id.select_date_ok).performClick();
		assertEquals(1, shadowOf(select).getResultCode());
		assertEquals(start + "," + daysAgoAt(3, 20), shadowOf(select).getResultIntent().getStringExtra("date"));

		select = Robolectric.buildActivity(HistoryTraceSelectDate.class).setup().get();
		// Back finishes with RESULT_CANCELED, which the history screen reports as a cancelled
		// choice.
		select.findViewById(R.id.backto).performClick();
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
	}

	// geofence

	private ZoningAlarmActivity fence;
	/**
	 * Map of the fence activity, set by openFence.
	 */
	private GoogleMap fenceMap;

	private void openFence(Intent intent) throws Exception {
		// The count is taken first so the wait needs a new getareabyid request from this opening,
		// not one left from an earlier visit, and also a drawn circle with a positive radius.
		int queries = server.requestCount("getareabyid.jsp");
		fence = Robolectric.buildActivity(ZoningAlarmActivity.class, intent).setup().get();
		fenceMap = mapOf(fence);
		waitFor(() -> server.requestCount("getareabyid.jsp") > queries && fenceMap.getCircles().get(0).getRadius() > 0);
	}

	private boolean checked(int id) {
		return ((CheckBox) fence.findViewById(id)).isChecked();
	}

	@Test
	public void fencingShowsTheTargetAndSavesTheEditedAreaForTheNextVisit() throws Exception {
		// The same menu intent is reused for the second visit, so both visits open the same
		// target.
		Intent intent = fromMenu(7);
		openFence(intent);
		assertEquals("WXY 1234", fenceMap.getMarkers().get(0).getTitle());
		assertEquals(LAST, fenceMap.getMarkers().get(0).getPosition());
		Circle circle = fenceMap.getCircles().get(0);
		assertEquals(LAST, circle.getCenter());
		// With no stored area, the fence starts as a 200 m circle around the last fix, in edit
		// mode with exit checked.
		assertEquals(200, circle.getRadius(), 0);
		assertEquals(0xFFE53935, circle.getFillColor());
		assertTrue(checked(R.id.edit_zoning_box) && checked(R.id.exit_box) && !checked(R.id.enter_box));

		((SeekBar) fence.findViewById(R.id.zoning_seek)).setProgress(1000);
		// The radius is 200 plus the seek progress, so 1000 gives 1200 m.
		assertEquals(1200, circle.getRadius(), 0);
		assertEquals("Radius: 1200.0 m", text(fence.getWindow().getDecorView(), R.id.metro_tv));
		// Enter and exit act as a pair: checking enter unchecks exit.
		fence.findViewById(R.id.enter_box).performClick();
		assertFalse(checked(R.id.exit_box));
		// While editing, moving the camera moves the circle's centre to the new camera target.
		fenceMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(3.15, 101.7)));
		assertEquals(new LatLng(3.15, 101.7), circle.getCenter());
		fence.findViewById(R.id.save_btn).performClick();
		waitFor(() -> "Setting succeeded".equals(toast()));
		// With enter checked, the stored area reads 1, then longitude, latitude and radius.
		assertEquals("1|101.7|3.15|1200.0", server.area("MY-860001"));
		fence.finish();

		// Reopening loads the saved area: centre, radius and the enter choice come back, and edit
		// mode starts unchecked.
		openFence(intent);
		circle = fenceMap.getCircles().get(0);
		assertEquals(new LatLng(3.15, 101.7), circle.getCenter());
		assertEquals(1200, circle.getRadius(), 0);
		assertTrue(checked(R.id.enter_box) && !checked(R.id.exit_box) && !checked(R.id.edit_zoning_box));
	}

	@Test
	public void fenceIgnoresSeekBarAndMapAndRefusesToSaveWhenNotEditing() throws Exception {
		openFence(fromMenu(7));
		Circle circle = fenceMap.getCircles().get(0);
		// Unchecking exit checks enter, and unchecking enter checks exit.
		fence.findViewById(R.id.exit_box).performClick();
		assertTrue(checked(R.id.enter_box));
		fence.findViewById(R.id.enter_box).performClick();
		assertTrue(checked(R.id.exit_box));

		// Leaving edit mode disables the seek bar; the circle then ignores progress and camera
		// moves, and saving toasts a failure without any setareabyid request.
		fence.findViewById(R.id.edit_zoning_box).performClick();
		assertFalse(fence.findViewById(R.id.zoning_seek).isEnabled());
		((SeekBar) fence.findViewById(R.id.zoning_seek)).setProgress(3000);
		fenceMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(3.15, 101.7)));
		assertEquals(200, circle.getRadius(), 0);
		assertEquals(LAST, circle.getCenter());
		fence.findViewById(R.id.save_btn).performClick();
		assertEquals("Setting failed", toast());
		assertEquals(0, server.requestCount("setareabyid.jsp"));
	}

	@Test
	public void fenceOpenedOnAnAlarmShowsTheAlarmPosition() throws Exception {
		// This alarm intent carries no username or target id, yet the fence draws the marker from
		// param_lon and param_lat divided by one million, with the alarm icon and info.
		Intent alarm = new Intent().putExtra("param_targetnumber", "WXY 1234").putExtra("param_showtype", "1")
				.putExtra("param_lon", "101671000").putExtra("param_lat", "3127000")
				.putExtra("param_position", "12|-8|1797400000|1511.8|101671000|3127000|24.0|60|20000|80000|0|MY-860001")
				.putExtra("param_info", "Overspeed\r\n2026-12-16 08:35:00");
		fence = Robolectric.buildActivity(ZoningAlarmActivity.class, alarm).setup().get();
		Marker target = mapOf(fence).getMarkers().get(0);
		assertEquals(new LatLng(3.127, 101.671), target.getPosition());
		assertEquals(R.drawable.alarm_90, target.getIcon().getResourceId());
		assertEquals("Overspeed\r\n2026-12-16 08:35:00", target.getSnippet());
	}

	@Test
	public void fenceWaitsBeforeRepeatingAFailedPositionRequest() throws Exception {
		Intent intent = fromMenu(7);
		AtomicInteger connections = new AtomicInteger();
		ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress()); // closes each connection unanswered
		// The accept loop ends when closing the socket makes accept throw.
		new Thread(() -> {
			try {
				while (true) {
					dropping.accept().close();
					connections.incrementAndGet();
				}
			} catch (IOException e) {
			}
		}).start();
		// With BaseUrl pointed at the dropping socket, the fence's position request fails as soon
		// as it connects.
		AppParam.BaseUrl = "http://127.0.0.1:" + dropping.getLocalPort() + "/";
		ActivityController<ZoningAlarmActivity> opened = Robolectric.buildActivity(ZoningAlarmActivity.class, intent).setup();
		mapOf(opened.get());
		waitFor(() -> connections.get() > 0);
		// One second after the first failure, at most two connections may have arrived, so the
		// screen did not retry at once.
		Thread.sleep(1000);
		assertTrue(connections.get() <= 2); // HttpURLConnection itself sends a GET a second time
		opened.destroy();
		dropping.close();
	}

	@Test
	public void historyAndFenceSendAPasswordWithSpecialCharacters() throws Exception {
		// Alice's password is changed on the test server to pa&ss 1, sent percent-encoded; both
		// screens then load only if their own requests keep the & and the space intact.
		new URL(server.baseUrl() + "publish/4mobileclient/changepass.jsp?u=alice&op=alice123&np=pa%26ss%201").openStream().close();
		Intent intent = new Intent().putExtra("param_username", "alice").putExtra("param_password", "pa&ss 1")
				.putExtra("param_targetid", "MY-860001").putExtra("param_targetnumber", "WXY 1234");
		history = Robolectric.buildActivity(HistoryTraceAvtivity.class, intent).setup().get();
		historyMap = mapOf(history);
		waitFor(() -> !historyMap.getPolylines().isEmpty());
		assertEquals(10, historyMap.getPolylines().get(0).getPoints().size());
		fence = Robolectric.buildActivity(ZoningAlarmActivity.class, intent).setup().get();
		fenceMap = mapOf(fence);
		waitFor(() -> !fenceMap.getMarkers().isEmpty());
		assertEquals(LAST, fenceMap.getMarkers().get(0).getPosition());
	}
}
