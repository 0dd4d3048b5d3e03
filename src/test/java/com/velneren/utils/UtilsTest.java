/*
 * Unit tests for the utility classes. They cover date formatting, day bounds and day directories;
 * distance, heading and icon-sector helpers; comma and JSON conversions for target maps; text
 * decoding; HTTP GET against a local TrackingServer; Gauss-Krüger inversion; microdegree
 * coordinates; and GPSParser alarm and status bits.
 */
package com.velneren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.google.android.gms.maps.model.LatLng;
import com.velneren.android.debeztgo.R;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.Vector;

import trackingserver.TrackingServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Enclosed runs each nested public static class as its own test class, so Plain uses the default
 * JUnit runner and OnAndroid uses Robolectric.
 */
@RunWith(Enclosed.class)
public class UtilsTest {

	/** Plain Java: these need no Android. */
	public static class Plain {

		@Test
		public void mainsPrintTheOpenDoorLabelAndAnEmptyLine() {
			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			// Standard output is swapped for a buffer and restored in finally, so a failing main
			// cannot leave System.out redirected.
			System.setOut(new PrintStream(printed, true));
			try {
				GPSParser.main(new String[0]);
				Lang.main(new String[0]);
			} finally {
				System.setOut(out);
			}
			String nl = System.lineSeparator();
			// GPSParser.main prints the door label with its trailing space and a newline, and
			// Lang.main adds one empty line.
			assertEquals("opening door abnormally " + nl + nl, printed.toString());
		}

		@Test
		public void datesDayBoundsAndDateDirectories() {
			TimeZone zone = TimeZone.getDefault();
			// The default zone is pinned to GMT+8 so that the zone-dependent results below are
			// fixed, and it is restored in finally.
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
			try {
				long at = 1700000000L; // 2023-11-15 06:13:20 at GMT+8
				assertEquals("2023-11-15 06:13:20", Utils.getDate(at));
				assertEquals("2023-11-15 06:13:20", Utils.getDate(at, 8));
				// The second argument is an hour offset from UTC: 0 gives a time eight hours
				// before the GMT+8 result, and -5 gives one thirteen hours before it.
				assertEquals("2023-11-14 22:13:20", Utils.getDate(at, 0));
				assertEquals("2023-11-14 17:13:20", Utils.getDate(at, -5));
				assertEquals("2023-11-15", Utils.getShortDate(at));
				assertEquals(at * 1000, Utils.getDate("2023-11-15 06:13:20").getTime());
				// 1699977600 is midnight of that day at GMT+8, 22400 seconds before at; the end
				// bound adds 86399 to reach 23:59:59, and getDate4Time(at, 3) is that end moved
				// back three whole days.
				assertEquals(1699977600L, Utils.getDate4StartTime(at));
				assertEquals(1699977600L + 86399, Utils.getDate4EndTime(at));
				assertEquals(1699977600L + 86399 - 3 * 86400, Utils.getDate4Time(at, 3));
			} finally {
				TimeZone.setDefault(zone);
			}
			// 57600 seconds is 16:00 UTC on the epoch's first day; adding 8 hours gives 86400,
			// which is day 1, while with offset 0 it stays day 0.
			assertEquals(1, Utils.GetDirByDate(57600, 8));
			assertEquals(0, Utils.GetDirByDate(57600, 0));
			Vector<String> days = new Vector<String>();
			// A one-day span from that moment covers days 1 and 2 at GMT+8, which are appended to
			// the caller's vector as strings.
			Utils.CalculateDateDirSet(57600, 57600 + 86400, 8, days);
			assertEquals(Arrays.asList("1", "2"), days);
		}

		@Test
		public void distancesDirectionsAndIconSectors() {
			// Both calls measure one degree along a meridian: 6378.137 × π/180 is about 111.3195
			// km, which Utils returns rounded to 111319 m.
			assertEquals(111319.0, Utils.GetDistance(116.0, 39.0, 116.0, 40.0), 0); // whole metres, longitude first
			assertEquals(6378.137 * Math.PI / 180, Tools.GetDistance(39.0, 116.0, 40.0, 116.0), 1e-9); // km, latitude first
			String[] directions = {"North", "East-North", "East", "East-South", "South", "West-South", "West", "West-North"};
			int[] icons = {R.drawable.normal_0, R.drawable.normal_45, R.drawable.normal_90, R.drawable.normal_135,
					R.drawable.normal_180, R.drawable.normal_225, R.drawable.normal_270, R.drawable.normal_315};
			// Each multiple of 45°, from 0 to 315, must map to its direction name and to its
			// normal icon.
			for (int k = 0; k < 8; k++) {
				assertEquals(directions[k], Tools.getAngleDescByAngle(k * 45));
				assertEquals(icons[k], Tools.getRuleAngleBydheading(k * 45));
			}
			// Off-axis angles fix where sector edges fall, for example 345 already maps to
			// normal_0 and 335 to history_0.
			assertEquals("North", Tools.getAngleDescByAngle(358));
			assertEquals(R.drawable.normal_0, Tools.getRuleAngleBydheading(345));
			assertEquals(R.drawable.alarm_90, Tools.getRuleAngleBydheading4alarm(100));
			assertEquals(R.drawable.alarm_0, Tools.getRuleAngleBydheading4alarm(10));
			assertEquals(R.drawable.history_225, Tools.getRuleAngleBydheading4history(230));
			assertEquals(R.drawable.history_0, Tools.getRuleAngleBydheading4history(335));
		}

		@Test
		public void hashMapUtilRoundTrips() {
			String[] ids = {"MY-860101", "MY-860102"};
			assertEquals("MY-860101,MY-860102", HashMapUtil.ArrayToString(ids));
			assertArrayEquals(ids, HashMapUtil.StringToArray("MY-860101,MY-860102"));
			// An empty string gives null rather than an empty array.
			assertNull(HashMapUtil.StringToArray(""));
			HashMap<String, String> targets = new HashMap<String, String>();
			targets.put("MY-860101", "VBC 2211");
			targets.put("MY-860102", "PKN 77");
			// The backslash and apostrophe check that the JSON round trip escapes them.
			targets.put("MY-860103", "Tom's car \\ 2");
			assertEquals(targets, HashMapUtil.JsonToHashMap(HashMapUtil.hashMapToJson(targets)));
			// The key order of a HashMap is not fixed, so the joined keys are compared as a set.
			assertEquals(targets.keySet(), new HashSet<String>(Arrays.asList(HashMapUtil.GetHashMapKeysString(targets).split(","))));
			// An empty map serialises to an empty string, and unparsable text gives an empty map
			// rather than an exception.
			assertEquals("", HashMapUtil.hashMapToJson(new HashMap()));
			assertTrue(HashMapUtil.JsonToHashMap("not json").isEmpty());
		}

		@Test
		public void languageTypesDecodeTheirTextAndChineseCaptionsAreFound() {
			assertEquals("中文", Utils.Convert4Language(2, "中文"));
			// Arrays.copyOf pads the buffer to 1024 bytes with zeros, and only the first 2 bytes
			// are decoded, so the padding does not show.
			assertEquals("ok", Utils.Convert4Language(1, Arrays.copyOf("ok".getBytes(), 1024), 2));
			assertEquals("信号弱", Lang.getStr("cn", "s_Caption_SignBad"));
		}

		/**
		 * The timeout fails the test if a connection hangs, and the server is stopped in finally
		 * either way.
		 */
		@Test(timeout = 10000)
		public void url4GetReturnsTheBodyAndAnEmptyBodyAsEmpty() {
			TrackingServer server = TrackingServer.start();
			try {
				assertEquals("MY-860001|80", Utils.URL4Get(server.baseUrl() + "publish/4mobileclient/getspeedbyid.jsp?tid=MY-860001", 0));
				// A reply with an empty body comes back as an empty string.
				assertEquals("", Utils.URL4Get(server.baseUrl() + "publish/4mobileclient/getareabyid.jsp?tid=MY-860001", 0));
			} finally {
				server.stop();
			}
		}

		@Test
		public void gaussInverseAndMicrodegrees() {
			// The leading 20 is the zone number and 500000 m the false easting, so the point lies
			// on that zone's central meridian, 20 × 6 − 3 = 117°, at the equator.
			assertArrayEquals(new double[]{117, 0}, GaussXYDeal.GaussToBL(20500000, 0), 1e-9);
			// zone 20, IAG-75 ellipsoid: the forward projection of 116.4 E, 39.9 N
			assertArrayEquals(new double[]{116.4, 39.9}, GaussXYDeal.GaussToBL(20448688.83154719, 4418600.062429276), 1e-6);
			// Microdegrees are divided by one million whether they are given as strings or as
			// ints.
			assertEquals(new LatLng(3.105, 101.617), new MyLatLng("3105000", "101617000").getLatLng());
			assertEquals(new LatLng(3.105, 101.617), new MyLatLng(3105000, 101617000).getLatLng());
			// Text that is not a whole number falls back to 0,0.
			assertEquals(new LatLng(0, 0), new MyLatLng("3.105", "x").getLatLng());
		}

		@Test
		public void alarmAndStatusBitsAndTheirLabels() {
			int labelled = 1 | 2 | 4 | 1 << 14 | 1 << 16 | 1 << 17 | 1 << 18 | 1 << 19 | 1 << 20;
			// Each labelled bit adds its label followed by a space, and the labels come out in the
			// order of the asserted string.
			assertEquals("SOS Moving abnormally Startup abnormally Out of area Into area Over speed No power opening door abnormally Offline ",
					GPSParser.Alarm4DescString("", labelled));
			// Bits 3, 15, 21 and 24 have no label, so the description stays empty.
			assertEquals("", GPSParser.Alarm4DescString("", 1 << 3 | 1 << 15 | 1 << 21 | 1 << 24));
			assertTrue(GPSParser.IsLowGPS(1) && GPSParser.IsLowGSM(2) && GPSParser.IsLowPower(4) && GPSParser.IsAreaProtected(0x80));
			assertTrue(GPSParser.IsCarOffPower(0x10000) && GPSParser.IsACC(0x80000) && GPSParser.IsSoftAreaAlarm(0x80000000L));
			// IsACC tests only its own bit, and bit indexes 32 and -1 are out of range, so they
			// read false even on -1, where every bit is set.
			assertFalse(GPSParser.IsACC(0x40000) || GPSParser.BitofDWord(-1, 32) || GPSParser.BitofDWord(-1, -1));
		}
	}

	/** These read resources or show a dialog: Robolectric. */
	@RunWith(RobolectricTestRunner.class)
	public static class OnAndroid {

		@Test
		public void secondsAndTheDateTimeDialog() {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			// 3725 seconds is 1 h, 2 min and 5 s, formatted with resource strings, which is why
			// this test runs on Robolectric.
			assertEquals("1h:2min:5", Utils.getStrBySecond(3725, activity));

			EditText field = new EditText(activity);
			// DatePicker months start at 0, so month 0 is January; the chosen date and time are
			// written to the field when OK is pressed.
			AlertDialog dialog = new DateTimePickDialogUtil(activity, "").dateTimePicKDialog(field);
			((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2026, 0, 15);
			TimePicker time = (TimePicker) dialog.findViewById(R.id.timepicker);
			time.setHour(8);
			time.setMinute(30);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling the main looper runs the work posted by the button click before the field is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("2026-01-15 08:30", field.getText().toString());

			// Cancelling a fresh dialog clears the date the field held before.
			new DateTimePickDialogUtil(activity, "").dateTimePicKDialog(field).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("", field.getText().toString());
		}
	}
}
