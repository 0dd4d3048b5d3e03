/*
 * Writes the five alarm watch values into one private preferences file and reads them back as an
 * AlarmNotificationParams. The targetids key is the marker that values were ever saved.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velneren.constant.AlarmNotificationParams;

/**
 * Stores the alarm watch parameters, so that AlarmService can read them when it starts.
 */
public class AlarmNotificationBaseActivity extends Activity {
	private static final String PREFS_NAME = "AlarmNotificationParams";

	public void SaveAlarmNotificationParams(Context context, AlarmNotificationParams params) {
		// commit writes synchronously, so a reader started right after sees the new values. A null
		// value is stored as a removal of that key, so a null targetids makes the getter return
		// null later.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("targetids", params.getTargetids())
				.putString("username", params.getUsername())
				.putString("password", params.getPassword())
				.putString("sdelay", params.getSdelay())
				.putString("targetidJson", params.getTargetidJson())
				.commit();
	}

	/**
	 * Returns null when nothing is stored.
	 */
	public AlarmNotificationParams GetAlarmNotificationParams(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Only targetids is checked; any other key that is missing reads back as an empty string.
		if (!settings.contains("targetids")) {
			return null;
		}
		AlarmNotificationParams params = new AlarmNotificationParams();
		params.setTargetids(settings.getString("targetids", ""));
		params.setUsername(settings.getString("username", ""));
		params.setPassword(settings.getString("password", ""));
		params.setSdelay(settings.getString("sdelay", ""));
		params.setTargetidJson(settings.getString("targetidJson", ""));
		return params;
	}
}
