/*
 * Sends Unity's messages through MyProcessor.Deal to each dealer and checks their effects:
 * ACTIVITY commands drive the analytics lifecycle and the payment choice, CLICK commands reach the
 * channel SDK, the WeChat share and the exit dialog, and RECORD events become analytics calls with
 * named fields. Effects are read from the log tags the SDK classes write, and answers from the
 * answers list; an unknown dealer or command gets FailedFunction with the string it sent.
 */
package com.solbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.solbelor.message.MyProcessor;
import com.solbelor.message.dealer.ActivityDealer;
import com.solbelor.zf3d.util.BlackWhiteSetting;
import com.solbelor.zf4.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MessageTest extends HostTest {

	@Test
	public void activityMessagesStartAnalyticsAndFailUnknownCommands() {
		MyProcessor.Deal("ACTIVITY", "START", umessage);
		assertEquals("wx0123456789abcdef", ActivityDealer.CacheWeiXin);
		// START also chooses the payment channel, which sets the state to 1.
		assertEquals(1, BlackWhiteSetting.getInstance().GetState());
		assertEquals(Arrays.asList("init", "updateOnlineConfig", "onResume"), logs("Umeng"));

		// PAUSE and RESUME add onPause and onResume, ACTIVITYRESULT, CONFIGURATIONCHANGED and
		// NEWINTENT,x log nothing under Umeng, the second START repeats the three start calls and
		// tries SetPayment again, and JUMP fails.
		for (String command : new String[] {"PAUSE", "RESUME", "ACTIVITYRESULT", "CONFIGURATIONCHANGED", "NEWINTENT,x", "START", "JUMP"}) {
			MyProcessor.Deal("ACTIVITY", command, umessage);
		}
		assertEquals(Arrays.asList("init", "updateOnlineConfig", "onResume", "onPause", "onResume",
				"init", "updateOnlineConfig", "onResume"), logs("Umeng"));
		assertTrue(logs("xxx").contains("BlackWhiteSetting.SetPayment can be called only one time"));
		// Known commands send no answer, so only the unknown JUMP appears.
		assertEquals(Arrays.asList("Failed JUMP"), answers);

		// The answer carries only str, not the unknown dealer's name.
		MyProcessor.Deal("PAY", "START", umessage);
		assertEquals(Arrays.asList("Failed JUMP", "Failed START"), answers);
	}

	@Test
	public void clickMessagesReachTheChannelSdkAndWeChat() {
		MyProcessor.Deal("CLICK", "MOREGAME", umessage);
		assertTrue(logs("Snowfish").contains("viewMoreGames"));

		String picture = "src/main/res/drawable/app_icon.png";
		// After the comma comes the picture's path; the share makes WeChat start WXEntryActivity,
		// which Robolectric only records, so the test creates it from the recorded intent.
		MyProcessor.Deal("CLICK", "SHARE," + picture, umessage);
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).create();
		// The success answer carries the picture's path, not the whole SHARE command.
		assertEquals(Arrays.asList("Success " + picture), answers);

		MyProcessor.Deal("CLICK", "EXIT", umessage);
		answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		// Answering No closes the dialog and leaves the activity running.
		assertFalse(activity.isFinishing());
		// A text after EXIT still opens the same dialog; Yes then finishes the activity.
		MyProcessor.Deal("CLICK", "EXIT,now", umessage);
		answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());

		MyProcessor.Deal("CLICK", "JUMP", umessage);
		MyProcessor.Deal("CLICK", "JUMP,1", umessage);
		// The failure echoes the whole string, argument included.
		assertEquals(Arrays.asList("Success " + picture, "Failed JUMP", "Failed JUMP,1"), answers);
	}

	@Test
	public void recordEventsGoToAnalyticsWithTheirFields() {
		// Fields follow the comma and are split by semicolons; BUY_WEAPON,12; and TUTORIAL log
		// nothing under Umeng.
		for (String event : new String[] {"MISSION_COMPLETE,3", "MISSION_BOSS_COMPLETE,12;300", "BUY_WEAPON,12;",
				"TUTORIAL", "START_MISSION,4", "FAIL_MISSION,4", "DOLLAR_BUY,gems;6"}) {
			MyProcessor.Deal("RECORD", event, umessage);
		}
		// The field map is logged sorted by key, so the order here does not depend on how the
		// dealer filled it; DOLLAR_BUY also reports a payment of 6.
		assertEquals(Arrays.asList("onEvent MISSION_COMPLETE {level=3}", "onEvent MISSION_BOSS_COMPLETE {level=12, money=300}",
				"startLevel 4", "failLevel 4", "onEvent DOLLAR_BUY {item=gems, price=6}", "pay 6.0 0.0 1"), logs("Umeng"));
		// RECORD sends no answer, for success or failure.
		assertTrue(answers.isEmpty());
	}
}
