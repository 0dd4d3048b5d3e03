/*
 * Saves and reads single values in the private "permission" preferences file. saveParam picks the
 * typed put by the value's runtime type and stores any other object as its String.valueOf text.
 * getParam picks the typed getter by the type of the default, so a key must be read with a default
 * of the same type it was saved with.
 */
package com.velneren.android.debeztgo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the privacy and permission dialog. getParam returns the stored value with the type of
 * the default (String, Integer, Boolean, Float or Long).
 */
public class PermissionSharedPreferences {
	private static final String FILE_NAME = "permission";

	public static void saveParam(Context context, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Anything else, including null, is stored as text; null becomes the string "null".
			editor.putString(key, String.valueOf(object));
		}
		// commit writes synchronously before this method returns.
		editor.commit();
	}

	public static Object getParam(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// Reached for any other default type, so the default here must be a String or null; a key
		// saved with another type makes SharedPreferences throw ClassCastException.
		return sp.getString(key, (String) defaultObject);
	}
}
