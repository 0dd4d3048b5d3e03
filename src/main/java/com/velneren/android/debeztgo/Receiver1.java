/*
 * Broadcast receiver whose onReceive is empty, so each delivered intent is ignored.
 */
package com.velneren.android.debeztgo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver1 extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {
	}
}
