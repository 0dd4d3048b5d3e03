/*
 * Static helpers for time, distance, UDP and HTTP I/O, and text decoding. Most times are Unix
 * seconds. The day-boundary helpers format a timestamp to its local date, then parse it back with
 * a fixed time of day in the default zone. URL4Get hands its raw bytes to the byte-array
 * Convert4Language, whose LanType code picks the charset.
 */
package com.velneren.utils;

import android.content.Context;

import com.velneren.android.debeztgo.R;

import java.io.File;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public class Utils {

	public static double LSDEEarth_DegreeLength = 111196.84105088354; // 地球上一度的长度大约为111千米

	public static long getUtc4ZoneOffset(long at) {
		return at;
	}

	/**
	 * Returns the default-zone local midnight of at's day, in seconds; parsing stops where the
	 * pattern ends, so the trailing ":000" is ignored.
	 */
	public static long getDate4StartTime(long at) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(at * 1000L);
		String date = Utils.getShortDate(cal.getTimeInMillis() / 1000) + " 00:00:00:000";
		long res = Utils.getDate(date).getTime() / 1000;

		return res;
	}

	/**
	 * Counts back whole days from 23:59:59 of at's day, so days = 1 gives 23:59:59 of the day
	 * before.
	 */
	public static long getDate4Time(long at, int days) {
		long end = getDate4EndTime(at);

		return end - days * 24 * 60 * 60;
	}

	public static long getDate4EndTime(long at) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(at * 1000L);
		String date = Utils.getShortDate(cal.getTimeInMillis() / 1000) + " 23:59:59";
		long res = Utils.getDate(date).getTime() / 1000;

		return res;
	}

	/**
	 * Never returns null: text that does not match the pattern falls back to the current time.
	 */
	public static Date getDate(String date) {
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sf = new SimpleDateFormat(pattern);
		sf.setTimeZone(TimeZone.getDefault());
		Date datetime = null;

		try {
			datetime = sf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			datetime = new Date();
		}
		return datetime;
	}

	public static String getShortDate(long timesec) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timesec * 1000L);
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat sf = new SimpleDateFormat(pattern);
		sf.setTimeZone(TimeZone.getDefault());

		return sf.format(cal.getTime());
	}

	public static String getDate(long timesec) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timesec * 1000L);

		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sf = new SimpleDateFormat(pattern);
		sf.setTimeZone(TimeZone.getDefault());

		return sf.format(cal.getTime());
	}

	public static String getDate(long timesec, long tz) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timesec * 1000L);

		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sf = new SimpleDateFormat(pattern);
		// tz is whole hours, so 8 becomes "GMT+8" and -5 "GMT-5".
		sf.setTimeZone(TimeZone.getTimeZone((tz < 0 ? "GMT" : "GMT+") + tz));

		return sf.format(cal.getTime());
	}

	/**
	 * Accepts anything Double.parseDouble accepts, such as "NaN", "1e3" or text padded with
	 * whitespace; a null argument is caught and gives false.
	 */
	public static boolean isNumber(String str) {
		try {
			Double.parseDouble(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	private static final double EARTH_RADIUS = 6378137.0;

	/**
	 * Haversine distance in metres on a sphere of EARTH_RADIUS; each point is given longitude
	 * first, then latitude.
	 */
	public static double GetDistance(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)
				* Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Math.round returns a long, so the division is integer division: 1234.5678 m becomes
		// 12345678 / 10000 = 1234, leaving whole metres.
		s = Math.round(s * 10000) / 10000;
		return s;
	}

	/**
	 * Sends one datagram of msg plus CRLF in the platform default charset; every failure is
	 * swallowed, so the caller gets no signal.
	 */
	public static void SendData4UDP(String IP, int Port, String msg) {
		try {
			// 建立Socket
			DatagramSocket ds = new DatagramSocket();
			// 取得要发送的Byte数组
			msg += "\r\n";
			byte[] buf = msg.getBytes();
			// 网络地址
			InetAddress ia = InetAddress.getByName(IP);
			// 连接服务器
			DatagramPacket dp = new DatagramPacket(buf, buf.length, ia, Port);
			// 发送消息到服务器
			ds.send(dp);
			// 关闭套接字
			ds.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Any exception returns "error", including HTTP statuses of 400 and above, because
	 * getInputStream throws for them.
	 */
	public static String URL4Get(String strURL, int LanType) {
		String strResponse = "";
		try {
			URL url = new URL(strURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("GET");
			String lang = "zh-CN,zh;q=0.8";
			conn.setRequestProperty("Accept-Language", lang);
			conn.connect();
			InputStream is = conn.getInputStream();
			byte[] bResponse = new byte[1024];
			// 考虑到网络延时因素: read blocks until the first bytes arrive or the body ends.
			// Only this single read is converted, at most 1024 bytes; an empty body gives "".
			int nReaded = is.read(bResponse);
			strResponse = Convert4Language(LanType, bResponse, Math.max(nReaded, 0));
			conn.disconnect();
		} catch (Exception e) {
			return "error";
		}

		return strResponse;
	}

	/**
	 * Encoding and decoding with one charset returns the text unchanged except for characters that
	 * charset cannot hold, which become '?'; on an exception, such as a null source, the input
	 * itself is returned.
	 */
	public static String Convert4Language(int LanType, String strSrc) {
		String strResponse = null;
		try {
			switch (LanType) {
			case 2:// 中文编码
				byte[] bTemp = strSrc.getBytes("GBK");
				strResponse = new String(bTemp, "GBK");
				break;
			case 0:
				byte[] eanTemp = strSrc.getBytes("UTF-8");
				strResponse = new String(eanTemp, "UTF-8");
				break;
			case 1:
			default:
				strResponse = new String(strSrc.getBytes());
			}
		} catch (Exception e) {
			strResponse = strSrc;
		}

		return strResponse;
	}

	/**
	 * Decodes the first Len bytes: code 2 as GBK, 0 and 2052 as UTF-8, anything else with the
	 * platform charset. A Len beyond the array gives the exception's text, not null.
	 */
	public static String Convert4Language(int LanType, byte[] strSrc,
			int Len) {
		String strResponse = null;
		try {
			switch (LanType) {
			case 2:// 中文编码
				strResponse = new String(strSrc, 0, Len, "GBK");
				break;
			case 0:
			case 2052:
				strResponse = new String(strSrc, 0, Len, "UTF-8");
				break;
			case 1:
			default:
				strResponse = new String(strSrc, 0, Len);
			}
		} catch (Exception e) {
			strResponse = e.toString();
		}

		return strResponse;
	}

	/**
	 * Splits seconds without zero padding: 3725 gives 1, 2 and 5, joined with the localised unit
	 * strings and colons.
	 */
	public static String getStrBySecond(long iSecond, Context activity) {
		Long c[] = new Long[3];
		c[0] = iSecond / 3600;
		c[1] = iSecond % 3600 / 60;
		c[2] = iSecond % 60;

		String strTime = c[0] + activity.getResources().getString(R.string.hour_strings) + ":" + c[1]
				+ activity.getResources().getString(R.string.mintues_strings) + ":" + c[2];
		return strTime;
	}

	/**
	 * File.lastModified already gives 0 for a missing file; the catch also maps a null name to 0.
	 */
	public static long getModifiedTime(String filename) {
		long lmodified = 0;
		try {
			File mapfile = new File(filename);
			lmodified = mapfile.lastModified();
		} catch (Exception e) {
			lmodified = 0;
		}

		return lmodified;
	}

	// 按照服务器时区偏移，得到节点所属目录
	public static int GetDirByDate(int at, int zoneOffset) {
		int iDir; // at为标准0时区时间
		int iNDay = 24 * 3600;

		int localat = at + zoneOffset * 3600; // 偏移量以小时计，比如,+8时区为28800
		// Integer division numbers days from the epoch in the shifted zone: at = 57600 with offset
		// 8 gives 86400 / 86400 = day 1.
		iDir = localat / iNDay; // 得到 日期目录
		return iDir;
	}

	// 计算在给定的时间段内，包括了哪几个日期目录，在起始跟截止时间范围内，填充返回
	public static boolean CalculateDateDirSet(int startAt, int endAt, int zoneOffset, Vector<String> vDays) {
		int iStartDay = GetDirByDate(startAt, zoneOffset);
		int iEndDay = GetDirByDate(endAt, zoneOffset);

		// Appends without clearing vDays. If endAt's day comes before startAt's, nothing is added,
		// yet true is returned. Days 19000 to 19002 add "19000", "19001" and "19002".
		for (int i = iStartDay; i <= iEndDay; i++) {
			vDays.add(i + "");
		}
		return true;
	}

	/**
	 * Returns true only when the welcome file is absent.
	 */
	public static boolean IfTipUnactive() {
		String tipFile = "/usr/local/gsvr/java/WebGPSDeamon/welcome.txt";
		File tf = new File(tipFile);
		if (tf.exists())
			return false;
		else
			return true;
	}
}
