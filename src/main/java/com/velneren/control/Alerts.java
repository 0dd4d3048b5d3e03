package com.velneren.control;

import android.app.AlertDialog;
import android.content.Context;

import com.velneren.constant.AppParam;
import com.velneren.utils.Lang;

/**
 * Message box with a single button that only closes it.
 */
public class Alerts {
	public static void showAlert(String title, String message, Context ctx) {
		new AlertDialog.Builder(ctx)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new EmptyListener())
				.show();
	}
}
