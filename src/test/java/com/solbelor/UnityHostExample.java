package com.solbelor;

import com.solbelor.message.ActivityMessage;
import com.solbelor.message.MyProcessor;
import com.solbelor.unityandroidsystem.UnityAndroidSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part, no test: Android starts the host activity, then Unity sends a few messages
 * through MyProcessor.Deal. The stand-ins' log lines show each step reach its SDK.
 * Run: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(UnityAndroidSystem.class).setup();
		ActivityMessage.Umessage unity = new ActivityMessage.Umessage() {
			public void SuccessFunction(String str) {
				System.out.println("Unity <- SuccessFunction(" + str + ")");
			}

			public void FailedFunction(String str) {
				System.out.println("Unity <- FailedFunction(" + str + ")");
			}
		};
		String[][] messages = {{"ACTIVITY", "START"}, {"RECORD", "MISSION_BOSS_COMPLETE,12;300"},
				{"CLICK", "MOREGAME"}, {"CLICK", "DANCE"}};
		for (String[] message : messages) {
			System.out.println("Unity -> Deal(" + message[0] + ", " + message[1] + ")");
			MyProcessor.Deal(message[0], message[1], unity);
		}
	}
}
