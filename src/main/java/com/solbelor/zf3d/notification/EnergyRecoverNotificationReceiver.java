/*
 * Turns the energy recovery alarm broadcast into a notification and clears the alarm.
 */
package com.solbelor.zf3d.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EnergyRecoverNotificationReceiver extends BroadcastReceiver {
	
	
	public void alert(Context context) {
		AlarmNotification.addEnergyRecoverNoti(context, "僵尸前线3D", "体力已经回满了");
		Log.i("xxxx", "Alert alarm");
	}

	public void cancel(Context context) {
		AlarmNotification.cancelEnergyRecoverNoti(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.solbelor.zf3d.ENERGY_RECOVER_ALARM")) {
			alert(context);
			// Unlike the daily receiver, nothing is scheduled again; a new alarm needs another
			// pushToAlarm call.
			EnergyRecoverNotificationManager.cancelAlarm(context);
		}
	}
}
