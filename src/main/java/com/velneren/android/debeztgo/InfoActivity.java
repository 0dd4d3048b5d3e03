/*
 * Shows the detail page for one target, filled from a '^'-delimited record passed in the
 * "param_TargetsInfo" extra. initLang sets every caption from the current language table, and
 * setTargetInfo then splits the record by field position into the value views. It colours the
 * expiry red or black by comparing it with the current time, and splits the email field on '|'
 * into up to three rows.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velneren.constant.AppParam;
import com.velneren.utils.Lang;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class InfoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_target);
		initLang();
		// The screen is fixed to portrait.
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Intent i = getIntent();
		if (i != null) {
			String TargetsInfo = i.getStringExtra("param_TargetsInfo");
			setTargetInfo(TargetsInfo);
		}

		Button btnBack = (Button) findViewById(R.id.backto);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * The SOS and email captions share one localized label and add a 1, 2 or 3 suffix to tell the
	 * rows apart.
	 */
	public void initLang() {
		((TextView) findViewById(R.id.text_title)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_detail"));
		((TextView) findViewById(R.id.text_caption_group)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_group"));
		((TextView) findViewById(R.id.text_caption_number)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_number"));
		((TextView) findViewById(R.id.text_caption_expired)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_expired"));
		((TextView) findViewById(R.id.text_caption_tid)).setText(Lang.getStr(AppParam.g_lang, "s_c_target_id"));
		((TextView) findViewById(R.id.text_caption_username)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_user"));
		((TextView) findViewById(R.id.text_caption_mobile)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_mobile"));
		((TextView) findViewById(R.id.text_caption_Telephone)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_telephone"));
		((TextView) findViewById(R.id.text_caption_Type)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_type"));
		((TextView) findViewById(R.id.text_caption_Color)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_color"));
		((TextView) findViewById(R.id.text_caption_SOS1)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_sos") + "1");
		((TextView) findViewById(R.id.text_caption_SOS2)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_sos") + "2");
		((TextView) findViewById(R.id.text_caption_Address)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_address"));
		((TextView) findViewById(R.id.text_caption_Email1)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_email") + "1");
		((TextView) findViewById(R.id.text_caption_Email2)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_email") + "2");
		((TextView) findViewById(R.id.text_caption_Email3)).setText(Lang.getStr(AppParam.g_lang, "s_c_car_email") + "3");
	}

	/**
	 * tinfo must be non-null, hold at least 14 '^' fields (index 13 is read), and have a '-' in
	 * field 0, otherwise split or indexing throws. Field 12 is never shown.
	 */
	public void setTargetInfo(String tinfo) {
		// prefix-tid^username^number^group^type^color^address^emails^mobile^telephone^sos1^sos2^...^expired
		String[] tarray = tinfo.split("\\^");

		((TextView) findViewById(R.id.text_number)).setText(tarray[2]);
		((TextView) findViewById(R.id.text_tid)).setText(tarray[0].split("\\-")[1]);
		((TextView) findViewById(R.id.text_group)).setText(tarray[3]);
		((TextView) findViewById(R.id.text_username)).setText(tarray[1]);
		((TextView) findViewById(R.id.text_mobile)).setText(tarray[8]);
		((TextView) findViewById(R.id.text_Telephone)).setText(tarray[9]);
		((TextView) findViewById(R.id.text_Type)).setText(tarray[4]);
		((TextView) findViewById(R.id.text_Color)).setText(tarray[5]);
		((TextView) findViewById(R.id.text_SOS1)).setText(tarray[10]);
		((TextView) findViewById(R.id.text_SOS2)).setText(tarray[11]);
		((TextView) findViewById(R.id.text_Address)).setText(tarray[6]);

		TextView txtExp = (TextView) findViewById(R.id.text_expired);
		txtExp.setText(tarray[13]);

		String ds = tarray[13];
		try {
			// get date
			SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd");
			// The date is parsed in the device's default time zone at midnight, so an expiry of
			// today already counts as past once that midnight has gone by.
			java.util.Date expired = df4.parse(ds);
			long iExp = expired.getTime() / 1000;
			Log.d("TargetList", "--timeInt:" + iExp);

			// expired targets are shown in red
			long now = System.currentTimeMillis()/1000;
			// Both sides are whole seconds since the epoch held in a long.
			if(iExp < now) txtExp.setTextColor(Color.RED);
			else txtExp.setTextColor(Color.BLACK);

		} catch (ParseException e) {
			// If the date does not parse, the raw text is still shown and its colour is left
			// unchanged.
			e.printStackTrace();
		}

		String ex = tarray[7];
		// string split
		String[] emails = ex.split("\\|");

		TextView te;
		te = (TextView) findViewById(R.id.text_Email1);
		// Rows beyond the number of '|'-separated addresses keep whatever text the layout gives
		// them.
		if (emails.length > 0)
			te.setText(emails[0]);

		te = (TextView) findViewById(R.id.text_Email2);
		if (emails!=null && emails.length > 1)
			te.setText(emails[1]);

		te = (TextView) findViewById(R.id.text_Email3);
		if (emails!=null && emails.length > 2)
			te.setText(emails[2]);
	}

}
