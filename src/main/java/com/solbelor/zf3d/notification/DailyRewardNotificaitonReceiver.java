/*
 * Handles the daily reward alarm broadcast by posting the daily notification and then setting the
 * alarm again through DailyRewardNotificationManager.
 */
package com.solbelor.zf3d.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DailyRewardNotificaitonReceiver extends BroadcastReceiver {
	
	public void alert(Context context) {
		AlarmNotification.addDailyRewardNoti(context, "僵尸前线3D", "快来领取每日登录奖励");
		Log.i("xxxx", "Alert alarm");
	}

	public void cancel(Context context) {
		AlarmNotification.cancelDailyRewardNoti(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if (intent.getAction().equals("com.solbelor.zf3d.DAILY_REWARD_ALARM")) {
			alert(context);
			// cancelAlarm runs before pushToAlarm, so the alarm is cleared and then armed again
			// for the next time.
			DailyRewardNotificationManager.cancelAlarm(context);
			DailyRewardNotificationManager.pushToAlarm(context);
		}
	}

}
