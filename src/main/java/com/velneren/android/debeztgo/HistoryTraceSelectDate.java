/*
 * Lets the user choose a history time range (today, the last three days, or a custom start and
 * end) and returns it to the calling activity. Radio buttons fill a shared selectedDate buffer for
 * the preset ranges, while the custom range is kept as two millisecond fields that the picker
 * callbacks set and check against each other. Pressing OK puts the range into the "date" extra of
 * the launching intent and finishes with result code 0x1, and Back finishes with RESULT_CANCELED.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.velneren.constant.AppParam;
import com.velneren.utils.DateTimePickDialogUtil;
import com.velneren.utils.Lang;
import com.velneren.utils.Utils;

import java.util.Calendar;

public class HistoryTraceSelectDate extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	private RadioButton dateToday, dateBeforeThreeDays, dateCustem;
	private Button startTime, endTime, selectDateOk, btnBack;
	private TextView title;
	/**
	 * Holds "start,end" for the preset ranges. It is rebuilt each time a preset radio is checked
	 * and left empty for the custom choice.
	 */
	private StringBuffer selectedDate;
	/**
	 * Custom range bounds in epoch milliseconds. A value of 0 means not chosen yet or rejected,
	 * and every range check and the OK handler treat 0 that way.
	 */
	private long startTimeCustom = 0, endTimeCustom = 0;
	private DatePickerDialog startDatePickerDialog, endDatePickerDialog;
	private boolean isSelectDateOk = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_trace_select_date);
		InitView();
		title.setText(Lang.getStr(AppParam.g_lang, "s_Caption_Trace_Select_Date"));
		selectedDate = new StringBuffer();

		Calendar now = Calendar.getInstance();
		StartDatePickerDialog startDateSelectListener = new StartDatePickerDialog();

		// Both date dialogs open on today's date.
		startDatePickerDialog = new DatePickerDialog(this, startDateSelectListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

		EndDatePickerDialog endDateSelectListener = new EndDatePickerDialog();
		endDatePickerDialog = new DatePickerDialog(this, endDateSelectListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
	}

	private void InitView() {
		dateToday = (RadioButton) findViewById(R.id.date_today);
		dateToday.setOnCheckedChangeListener(this);
		dateBeforeThreeDays = (RadioButton) findViewById(R.id.date_before_three_days);
		dateBeforeThreeDays.setOnCheckedChangeListener(this);
		dateCustem = (RadioButton) findViewById(R.id.date_custem);
		dateCustem.setOnCheckedChangeListener(this);
		title = (TextView) findViewById(R.id.text_title);

		startTime = (Button) findViewById(R.id.start_time);
		startTime.setOnClickListener(this);
		endTime = (Button) findViewById(R.id.end_time);
		endTime.setOnClickListener(this);
		selectDateOk = (Button) findViewById(R.id.select_date_ok);
		selectDateOk.setOnClickListener(this);
		btnBack = (Button) findViewById(R.id.backto);
		btnBack.setOnClickListener(this);
	}

	/**
	 * One day in milliseconds (24 * 60 * 60 * 1000).
	 */
	private final long timeSpan = 86400000;

	public class StartDatePickerDialog implements DatePickerDialog.OnDateSetListener {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			startTime.setText(String.format("%s-%s-%s", year, month + 1, day));

			String date = String.format("%s-%s-%s 00:00:00", year, month + 1, day);
			startTimeCustom = Utils.getDate(date).getTime();

			// the selected range may span at most three days
			if (endTimeCustom > 0) {
				// 259200000 ms is 3 × 86400000, or three days. For example, a start at 00:00:00
				// and an end at 23:59:59 two days later differ by 259199000 ms and are accepted,
				// but one more day pushes the gap past the limit.
				if (endTimeCustom - startTimeCustom > 259200000L) {
					// Only the bound just picked is cleared, so the other bound the user already
					// chose stays set.
					startTimeCustom = 0;
					Toast.makeText(HistoryTraceSelectDate.this, "Select date error!", Toast.LENGTH_SHORT).show();
				} else if (endTimeCustom - startTimeCustom <= 0) {
					startTimeCustom = 0;
					Toast.makeText(HistoryTraceSelectDate.this, "Select date error!", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public class EndDatePickerDialog implements DatePickerDialog.OnDateSetListener {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			endTime.setText(String.format("%s-%s-%s", year, month + 1, day));

			// End dates use the last second of the day, so a start and end on the same day still
			// give a positive gap.
			String date = String.format("%s-%s-%s 23:59:59", year, month + 1, day);
			endTimeCustom = Utils.getDate(date).getTime();

			if (startTimeCustom > 0) {
				if (endTimeCustom - startTimeCustom > 259200000L) {
					endTimeCustom = 0;
					Toast.makeText(HistoryTraceSelectDate.this, "Select date error!", Toast.LENGTH_SHORT).show();
				} else if (endTimeCustom - startTimeCustom <= 0) {
					endTimeCustom = 0;
					Toast.makeText(HistoryTraceSelectDate.this, "Select date error!", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking one radio also unchecks the previous one, which fires this listener with false,
		// so only the newly checked button does any work.
		if (!isChecked) {
			return;
		}
		// Seconds since the epoch, the unit passed to the Utils date helpers.
		long now = System.currentTimeMillis() / 1000;
		// Clears the previous preset before the new range is appended.
		selectedDate.setLength(0);
		switch (buttonView.getId()) {
		case R.id.date_today:
			selectedDate.append(Utils.getDate4StartTime(now));
			selectedDate.append(",");
			selectedDate.append(Utils.getDate4EndTime(now));
			startTime.setEnabled(false);
			endTime.setEnabled(false);
			break;
		case R.id.date_before_three_days:
			selectedDate.append(Utils.getDate4Time(now, 3));
			selectedDate.append(",");
			selectedDate.append(Utils.getDate4EndTime(now));
			startTime.setEnabled(false);
			endTime.setEnabled(false);
			break;
		// The custom range lives in startTimeCustom and endTimeCustom, so selectedDate stays empty
		// and only the pickers are enabled.
		case R.id.date_custem:
			startTime.setEnabled(true);
			endTime.setEnabled(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The launching intent is reused as the result carrier.
		Intent i = getIntent();
		// Stays 0x2 if OK is pressed while no radio is checked.
		int result = 0x2;
		boolean isSetNullTime = false;
		switch (v.getId()) {
		case R.id.backto:
			setResult(Activity.RESULT_CANCELED, getIntent());
			finish();
			break;
		case R.id.start_time:
			// The picker is seeded with the current start value, which is 0 if none has been
			// chosen.
			DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(HistoryTraceSelectDate.this, startTimeCustom);
			dateTimePickDialogUtil.dateTimePicKDialog(new OnCustomDateTimeCompleteLisener() {
				@Override
				public void Finish(boolean isSelectOK, String selectDate) {
					if (isSelectOK) {
						startTime.setText(selectDate);
						// ":00" is appended to the picker's string to give a seconds field before
						// Utils.getDate parses it.
						String date = String.format("%s:00", selectDate);
						startTimeCustom = Utils.getDate(date).getTime();

						if (endTimeCustom > 0) {
							if (endTimeCustom - startTimeCustom > 259200000L) {
								startTimeCustom = 0;
								Toast.makeText(HistoryTraceSelectDate.this, "Select date error!", Toast.LENGTH_SHORT).show();
							} else if (endTimeCustom - startTimeCustom <= 0) {
								startTimeCustom = 0;
								Toast.makeText(HistoryTraceSelectDate.this, "Select date error!", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			});
			break;
		case R.id.end_time:
			DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(HistoryTraceSelectDate.this, endTimeCustom);
			dateTimePickDialogUtil2.dateTimePicKDialog(new OnCustomDateTimeCompleteLisener() {
				@Override
				public void Finish(boolean isSelectOK, String selectDate) {
					if (isSelectOK) {
						endTime.setText(selectDate);
						String date = String.format("%s:00", selectDate);
						endTimeCustom = Utils.getDate(date).getTime();

						if (startTimeCustom > 0) {
							if (endTimeCustom - startTimeCustom > 259200000L) {
								endTimeCustom = 0;
								Toast.makeText(HistoryTraceSelectDate.this, "Select date error!", Toast.LENGTH_SHORT).show();
							} else if (endTimeCustom - startTimeCustom <= 0) {
								endTimeCustom = 0;
								Toast.makeText(HistoryTraceSelectDate.this, "Select date error!", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			});
			break;
		case R.id.select_date_ok:
			String d = "";
			if (dateToday.isChecked() || dateBeforeThreeDays.isChecked()) {
				result = 0x1;
				d = selectedDate.toString();
			} else if (dateCustem.isChecked()) {
				// If either bound is missing, the result is still 0x1 but "date" is an empty
				// string.
				isSetNullTime = (startTimeCustom == 0 || endTimeCustom == 0);
				result = 0x1;
				// Bounds go out as whole seconds after Utils.getUtc4ZoneOffset converts the
				// milliseconds.
				String date4Start = isSetNullTime ? "" : String.valueOf(Utils.getUtc4ZoneOffset(startTimeCustom) / 1000);
				String date4End = isSetNullTime ? "" : String.valueOf(Utils.getUtc4ZoneOffset(endTimeCustom) / 1000);
				d = isSetNullTime ? "" : date4Start + "," + date4End;
			}
			i.putExtra("date", d);
			setResult(result, i);
			finish();
			break;
		}
	}
}
