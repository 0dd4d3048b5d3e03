/*
 * Holds the login, delay and target map that subclasses fill in, and turns them into an
 * AlarmNotificationParams in StartAlarmService. That method saves the params through the base
 * class before it starts AlarmService, so the values are already stored when the service starts. A
 * partial wake lock can be taken and dropped around this work, and only one lock is held at a
 * time.
 */
package com.velneren.android.debeztgo;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;

import com.velneren.constant.AlarmNotificationParams;
import com.velneren.utils.HashMapUtil;

import java.util.HashMap;

/**
 * Base of the main menu: keeps the screen's CPU awake and starts AlarmService for the targets in
 * mapTargetInfor (target id to target number).
 */
public class AlarmNotificationActivity extends AlarmNotificationBaseActivity {
	protected String m_username;
	protected String m_password;
	protected String m_sdelay;
	protected boolean m_startalarm;
	/**
	 * Raw map of target id to target number: its keys become the targetids string and the whole
	 * map becomes the JSON.
	 */
	protected HashMap mapTargetInfor;
	protected NotificationManager nm;
	/**
	 * Null means no lock is held; acquireWakeLock and releaseWakeLock keep this true.
	 */
	private PowerManager.WakeLock wakeLock = null;

	protected void acquireWakeLock() {
		// The null check makes repeated calls take no second lock, so one release always balances
		// them.
		if (null == wakeLock) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "AlarmNotificationActivity");
			if (null != wakeLock) {
				wakeLock.acquire();
			}
		}
	}

	protected void releaseWakeLock() {
		if (null != wakeLock) {
			wakeLock.release();
			// Reset so that a later acquireWakeLock can create and take a new lock.
			wakeLock = null;
		}
	}

	/**
	 * Clears the alarm notifications left from an earlier session.
	 */
	protected void InitMessageNotice() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
	}

	protected void StartAlarmService() {
		AlarmNotificationParams params = new AlarmNotificationParams();
		params.setTargetids(HashMapUtil.GetHashMapKeysString(mapTargetInfor));
		params.setUsername(m_username);
		params.setPassword(m_password);
		params.setSdelay(m_sdelay);
		params.setTargetidJson(HashMapUtil.hashMapToJson(mapTargetInfor));
		// The save must come before startService; committing first means the params are stored
		// when the service starts.
		SaveAlarmNotificationParams(this, params);
		startService(new Intent(this, AlarmService.class));
	}
}
