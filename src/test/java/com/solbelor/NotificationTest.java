/*
 * Schedules the energy and daily reminders, fires their alarms by sending the PendingIntent, and
 * checks the notification shown, the alarm left afterwards and that cancelling clears each. Due
 * times are checked against wall-clock bounds taken around the push. A third test checks the
 * ticker text built for a notification.
 */
package com.solbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.solbelor.zf3d.notification.AlarmNotification;
import com.solbelor.zf3d.notification.DailyRewardNotificationManager;
import com.solbelor.zf3d.notification.EnergyRecoverNotificationManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

public class NotificationTest extends HostTest {

	@Test
	public void energyReminderFiresOnceAtTheLastPushedTime() throws Exception {
		// The delay is in seconds, so 30 later means 30000 ms.
		EnergyRecoverNotificationManager.pushToAlarm(activity, 90);
		// Taken before the second push, this is the lowest time its alarm can count from.
		long pushed = System.currentTimeMillis();
		EnergyRecoverNotificationManager.pushToAlarm(activity, 30);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
		// Only one alarm remains, so the second push replaced the 90-second one.
		assertEquals(1, alarms.size());
		assertDueIn(30000, pushed, alarms.get(0));

		Notification shown = fire(alarms.get(0), AlarmNotification.ENERGY_RECOVER_NOTI_ID);
		assertEquals("体力已经回满了", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// After the energy alarm fires, no alarm is left.
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		AlarmNotification.cancelEnergyRecoverNoti(activity);
		assertNull(notifications().getNotification(AlarmNotification.ENERGY_RECOVER_NOTI_ID));
		EnergyRecoverNotificationManager.pushToAlarm(activity, 30);
		EnergyRecoverNotificationManager.cancelAlarm(activity);
		// Cancelling right after a push leaves no alarm behind.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void dailyReminderFiresADayLaterAndRearms() throws Exception {
		long pushed = System.currentTimeMillis();
		DailyRewardNotificationManager.pushToAlarm(activity);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		// The daily alarm is due INTERVAL_DAY after the push.
		assertDueIn(AlarmManager.INTERVAL_DAY, pushed, alarm);

		Notification shown = fire(alarm, AlarmNotification.DAILY_BONUS_NOTI_ID);
		assertEquals("快来领取每日登录奖励", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Unlike the energy alarm, firing the daily one schedules a new alarm.
		assertEquals(1, alarms().getScheduledAlarms().size());

		AlarmNotification.cancelDailyRewardNoti(activity);
		assertNull(notifications().getNotification(AlarmNotification.DAILY_BONUS_NOTI_ID));
	}

	@Test
	public void tickerTextFlattensLinesAndBoldsTheTitle() {
		Spanned ticker = (Spanned) AlarmNotification.buildTickerMessage("Zombie\nFront", "Energy\r full", null);
		// The title's newline and the text's carriage return each become a space, which gives the
		// two spaces after Energy.
		assertEquals("Zombie Front: Energy  full ", ticker.toString());
		StyleSpan bold = ticker.getSpans(0, ticker.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		// The bold span ends at 14, the length of "Zombie Front" (12) plus ": " (2), so it covers
		// the title and separator.
		assertEquals(14, ticker.getSpanEnd(bold));
		// A null title and empty strings leave only the separator.
		assertEquals(": ", AlarmNotification.buildTickerMessage(null, "", "").toString());
	}

	static void assertDueIn(long millis, long pushed, ShadowAlarmManager.ScheduledAlarm alarm) {
		// Subtracting the delay must give a time between the push and now, which allows for the
		// clock moving during the test.
		long due = alarm.getTriggerAtMs() - millis;
		assertTrue(due >= pushed && due <= System.currentTimeMillis());
	}

	Notification fire(ShadowAlarmManager.ScheduledAlarm alarm, int id) throws Exception {
		// send() delivers the broadcast; idling the main looper runs the receiver that posts the
		// notification.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when no notification with this id is shown.
		return notifications().getNotification(id);
	}

	ShadowAlarmManager alarms() {
		return shadowOf(activity.getSystemService(AlarmManager.class));
	}

	ShadowNotificationManager notifications() {
		return shadowOf(activity.getSystemService(NotificationManager.class));
	}
}
