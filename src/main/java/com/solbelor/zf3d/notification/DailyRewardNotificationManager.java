/*
 * Schedules and cancels one wake-up broadcast for the daily reward reminder. Both methods build
 * the same PendingIntent from ACTION with request code 0, so they address the same alarm: a new
 * push replaces a pending one, and a cancel removes whatever was pushed.
 */
package com.solbelor.zf3d.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DailyRewardNotificationManager {
	/**
	 * The intent carries only this action and no extras, so every intent built from it matches the
	 * same PendingIntent.
	 */
	static final String ACTION = "com.solbelor.zf3d.DAILY_REWARD_ALARM";

	public static void cancelAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(PendingIntent.getBroadcast(context, 0, new Intent(ACTION), PendingIntent.FLAG_CANCEL_CURRENT));
		Log.i("xxxx", "Cancel alarm");
	}

	/**
	 * Fires one day from now. A later push replaces this alarm.
	 */
	public static void pushToAlarm(Context context) {
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, new Intent(ACTION), PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP counts in wall-clock time and wakes the device; INTERVAL_DAY is 86,400,000
		// ms, so a push at time t is due at t plus one day.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, sender);
		Log.i("xxxx", "Push alarm");
	}
}
