/*
 * Posts and cancels the game's two status-bar notifications, daily reward and energy recovery,
 * each under its own fixed ID. Both open UnityAndroidSystem when tapped and dismiss themselves.
 * The receivers call the add methods when their alarms fire, and the cancel methods remove a
 * notification by the same ID. buildTickerMessage is a standalone formatter that produces a ticker
 * text with a bold title.
 */
package com.solbelor.zf3d.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.solbelor.unityandroidsystem.UnityAndroidSystem;
import com.solbelor.zf4.R;

public class AlarmNotification {
	
	
	/**
	 * Fixed IDs: posting again under one replaces the notification already shown, and the cancel
	 * methods rely on the same values.
	 */
	public static final int DAILY_BONUS_NOTI_ID = 1001;
	public static final int ENERGY_RECOVER_NOTI_ID = 1002;

	public static void addDailyRewardNoti(Context context, String title, String msg) {
		
		Intent intent = new Intent(context, UnityAndroidSystem.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Both add methods build an equal intent with request code 0, so they share one
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
		.setSmallIcon(R.drawable.app_icon)
		.setContentTitle(title)
		.setContentText(msg)
		.setContentIntent(contentIntent).setDefaults(Notification.DEFAULT_SOUND)
		.setAutoCancel(true);
		
		// From Lollipop on, the small icon switches to a separate drawable, and the app icon is
		// shown as the large icon instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Bitmap bm = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.app_icon);
			builder.setSmallIcon(R.drawable.app_notificatoin);
			builder.setLargeIcon(bm);
		}
		
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		manager.notify(DAILY_BONUS_NOTI_ID, builder.build());
	}
	
	public static void addEnergyRecoverNoti(Context context, String title, String msg) {
		
		Intent intent = new Intent(context, UnityAndroidSystem.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
		.setSmallIcon(R.drawable.app_icon)
		.setContentTitle(title)
		.setContentText(msg)
		.setContentIntent(contentIntent)
		.setAutoCancel(true);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Bitmap bm = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.app_icon);
			builder.setSmallIcon(R.drawable.app_notificatoin);
			builder.setLargeIcon(bm);
		}
		
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		manager.notify(ENERGY_RECOVER_NOTI_ID, builder.build());
	}

	/**
	 * Joins the parts into one line with line breaks turned into spaces and bolds the title part.
	 * For example, title "A\nB", body "x" and summary null give "A B: x ". A null title still
	 * leaves ": " as the bold prefix, and an empty body or summary is skipped.
	 */
	public static CharSequence buildTickerMessage(String title, String body, String summary) {
		if (title == null) {
			title = "";
		}
		StringBuilder message = new StringBuilder(title.replace('\n', ' ').replace('\r', ' '));
		message.append(':').append(' ');
		int titleLength = message.length();

		if (!TextUtils.isEmpty(body)) {
			message.append(body.replace('\n', ' ').replace('\r', ' '));
			message.append(' ');
		}
		if (!TextUtils.isEmpty(summary)) {
			message.append(summary.replace('\n', ' ').replace('\r', ' '));
		}

		SpannableString tickerText = new SpannableString(message.toString());
		// titleLength was taken after appending ": ", so the separator is bold along with the
		// title.
		tickerText.setSpan(new StyleSpan(Typeface.BOLD), 0, titleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return tickerText;
	}

	public static void cancelDailyRewardNoti(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(DAILY_BONUS_NOTI_ID);
	}

	public static void cancelEnergyRecoverNoti(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(ENERGY_RECOVER_NOTI_ID);
	}
}
