package com.velneren.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide string settings (user name, target id, push client id), kept in one preference file.
 * init must be called once with any Context before the other calls.
 */
public class PreferenceUtil {
	private static final String PREFS_NAME = "PreferenceUtil";
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void commitString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public static String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
}
