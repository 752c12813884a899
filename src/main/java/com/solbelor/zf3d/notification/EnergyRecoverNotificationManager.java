/*
 * Schedules and clears the one-shot energy recovery alarm, which fires the ENERGY_RECOVER_ALARM
 * broadcast handled by EnergyRecoverNotificationReceiver.
 */
package com.solbelor.zf3d.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EnergyRecoverNotificationManager {
	/**
	 * Milliseconds per second, used to convert the countdown.
	 */
	private static final long SECONDS = 1000;

	public static void cancelAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent("com.solbelor.zf3d.ENERGY_RECOVER_ALARM");
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		if (pending != null) {
			alarmManager.cancel(pending);
		}
		Log.i("xxxx", "Cancel alarm");
	}

	public static void pushToAlarm(Activity activity, int energyCountdown) {
		// The long constant makes the product long, so there is no int overflow; for example, a
		// countdown of 90 sets the alarm 90000 ms from now.
		long timeInMillis = System.currentTimeMillis() + energyCountdown * SECONDS;
		Intent intent = new Intent("com.solbelor.zf3d.ENERGY_RECOVER_ALARM");
		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this action, so only the newest
		// countdown stays scheduled.
		PendingIntent sender = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
		// RTC_WAKEUP fires at wall-clock time and wakes the device; from API 19, set may deliver
		// late because the system batches alarms.
		am.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender);

		Log.i("xxxx", "Push alarm");
	}

}
