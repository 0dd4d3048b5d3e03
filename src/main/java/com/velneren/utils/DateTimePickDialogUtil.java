/*
 * Builds a date-and-time picker dialog and reports the chosen value as "yyyy-MM-dd HH:mm" text.
 * Each dialog method inflates the layout and seeds the pickers through init, from the stored
 * timestamp or the current time. It then shows the dialog and calls onDateChanged once, so
 * dateTime and the title hold the formatted value. This object listens to both pickers, so each
 * change rebuilds dateTime and retitles the dialog. The positive button hands dateTime to an
 * EditText or a completion listener; the negative one clears the field or reports false.
 * getCalendarByInintData and spliteString split text on single-character separators.
 */
package com.velneren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.velneren.android.debeztgo.OnCustomDateTimeCompleteLisener;
import com.velneren.android.debeztgo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener{
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;
	private String dateTime;
	private String initDateTime;
	private Long initDateTimeLong;
	private Activity activity;
	
	/**
	 * 日期时间弹出选择框构造函数
	 * 
	 * @param activity
	 *            ：调用的父activity
	 * @param initDateTime
	 *            初始日期时间值，作为弹出窗口的标题
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		// This form leaves initDateTimeLong null, so init always seeds from the current time and
		// overwrites the initDateTime passed here.
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public DateTimePickDialogUtil(Activity activity, Long initDateTime) {
		// A millisecond timestamp; null, zero or negative makes init use the current time. A
		// positive value leaves initDateTime null, so the dialog gets its title only from
		// onDateChanged.
		this.activity = activity;
		this.initDateTimeLong = initDateTime;
	}
	
	public void init(DatePicker datePicker, TimePicker timePicker) {
		Calendar calendar = Calendar.getInstance();
		// initDateTime is filled only when no timestamp is usable. It is the first dialog title
		// until onDateChanged replaces it.
		if (initDateTimeLong == null || initDateTimeLong <= 0) {
			
			// 如果日期时间为空，则使用当前日期时间
			initDateTime = calendar.get(Calendar.YEAR) + "-"
					+ calendar.get(Calendar.MONTH) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "  "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE);
		} else {
			calendar.setTimeInMillis(initDateTimeLong);
		}
		
		// Passing this registers the date listener. The time listener is attached only after init
		// returns, so seeding the hour and minute triggers no callback.
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}

	/**
	 * 弹出日期时间选择框方法
	 * 
	 * @param inputDate为需要设置的日期时间文本编辑框
	 * @return
	 */
	public AlertDialog dateTimePicKDialog(final EditText inputDate) {
		// 将布局文件转换为View对象
		LinearLayout dateTimeLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.common_datetime, null);
		
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
		
		init(datePicker, timePicker);
		// 获得TimePicker对象，设一天中的小时时间，1-24小时制或0-23小时制
		timePicker.setIs24HourView(true);
		// 设置TimePicker的时间变动监听器
		timePicker.setOnTimeChangedListener(this);

		// 弹出对话框
		ad = new AlertDialog.Builder(activity)
				.setTitle(initDateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("Select",//确定
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// dateTime holds the last picker change, or at least the value set
								// by the initial onDateChanged call.
								inputDate.setText(dateTime);
							}
						})
				.setNegativeButton("Cancel",//取消
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// 点击取消按钮直接清空输入文字内容
								inputDate.setText("");
							}
						}).show();

		// ad must already be assigned because onDateChanged sets its title. The zero arguments are
		// ignored, since every value is read from the pickers.
		onDateChanged(null, 0, 0, 0);// initTitle

		// The dialog is returned already showing.
		return ad;
	}

	/**
	 * Same flow as the EditText form, but results go to the listener: Finish(true, dateTime) on
	 * Select and Finish(false, "") on Cancel.
	 */
	public AlertDialog dateTimePicKDialog(final OnCustomDateTimeCompleteLisener lisener) {
		// 将布局文件转换为View对象
		LinearLayout dateTimeLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.common_datetime, null);
		
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
		
		init(datePicker, timePicker);
		// 获得TimePicker对象，设一天中的小时时间，1-24小时制或0-23小时制
		timePicker.setIs24HourView(true);
		// 设置TimePicker的时间变动监听器
		timePicker.setOnTimeChangedListener(this);

		// 弹出对话框
		ad = new AlertDialog.Builder(activity)
				.setTitle(initDateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("Select",//确定
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								lisener.Finish(true, dateTime);
							}
						})
				.setNegativeButton("Cancel",//取消
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								lisener.Finish(false, "");
							}
						}).show();

		onDateChanged(null, 0, 0, 0);// initTitle

		return ad;
	}

	/**
	 * Hour and minute changes reuse the date handler, which reads all fields from both pickers.
	 */
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);// initTitle
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 获得日历实例
		Calendar calendar = Calendar.getInstance();
		// Needs datePicker, timePicker and ad set by a dialog method first. Seconds keep the
		// current time's value but are not formatted. Example: year 2012, month 6, day 2 at 16:45
		// gives "2012-07-02 16:45", because MM turns the zero-based month 6 into 07.
		calendar.set(datePicker.getYear(), 
				datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(),timePicker.getCurrentMinute());
		
		dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
		ad.setTitle(dateTime);
	}

	/**
	 * Each piece comes from the first occurrence of its separator, and trim drops the space
	 * between date and time. An absent separator yields an empty piece, and Integer.valueOf then
	 * throws NumberFormatException. The month is lowered by one for Calendar's zero-based months,
	 * so 07 becomes 6.
	 */
	private Calendar getCalendarByInintData(String initDateTime) {
		Calendar calendar = Calendar.getInstance();
		
		String result = initDateTime;
		// 将初始日期时间2012年07月02日 16:45 拆分成年 月 日 时 分
		String date = spliteString(result, "\u65e5", "index", "front"); // 日期
		String time = spliteString(result, "\u65e5", "index", "back"); // 时间
		

		String yearStr = spliteString(date, "\u5e74", "index", "front"); // 年份
		String monthAndDay = spliteString(date, "\u5e74", "index", "back"); // 月日

		String monthStr = spliteString(monthAndDay, "\u6708", "index", "front"); // 月
		String dayStr = spliteString(monthAndDay, "\u6708", "index", "back"); // 日

		String hourStr = spliteString(time, ":", "index", "front"); // 时
		String minuteStr = spliteString(time, ":", "index", "back"); // 分

		int currentYear = Integer.valueOf(yearStr.trim()).intValue();
		int currentMonth = Integer.valueOf(monthStr.trim()).intValue() - 1;
		int currentDay = Integer.valueOf(dayStr.trim()).intValue();
		int currentHour = Integer.valueOf(hourStr.trim()).intValue();
		int currentMinute = Integer.valueOf(minuteStr.trim()).intValue();
		
		calendar.set(currentYear, currentMonth, currentDay, currentHour,
				currentMinute);
		return calendar;
	}
	
	/**
	 * 截取子串
	 *
	 * @param srcStr
	 *            源串
	 * @param pattern
	 *            匹配串
	 * @param indexOrLast
	 *            indexOrLast=="index"为indexOf查找，其他为lastIndexOf查找
	 * @param frontOrBack
	 *            frontOrBack == "front"取匹配串前面的子串，其他取匹配串位置之后的子串
	 *
	 */
	public static String spliteString(String srcStr, String pattern, 
			String indexOrLast, String frontOrBack) {
		// The back part starts at loc + 1, so only one-character patterns split cleanly; a longer
		// pattern leaves its tail in the result. An absent pattern gives "" for either side.
		// Example: spliteString("16:45", ":", "index", "back") returns "45".
		String result = "";
		int loc = -1;
		if (indexOrLast.equalsIgnoreCase("index")) {
			loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
		} else {
			loc = srcStr.lastIndexOf(pattern); // 最后一个匹配串的位置
		}
		if (frontOrBack.equalsIgnoreCase("front")) {
			if (loc != -1)
				result = srcStr.substring(0, loc); // 截取子串
		} else {
			if (loc != -1)
				result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
		}
		return result;
	}
}
