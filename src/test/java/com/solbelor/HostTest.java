/*
 * Base of the Robolectric tests: before each test it clears static state, launches
 * UnityAndroidSystem and keeps the controller and activity for subclasses. The umessage callback
 * records each dealer answer in answers as "Success <str>" or "Failed <str>", and the helpers
 * click dialog buttons and read log messages by tag.
 */
package com.solbelor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solbelor.message.ActivityMessage;
import com.solbelor.unityandroidsystem.UnityAndroidSystem;
import com.solbelor.zf3d.util.BlackWhiteSetting;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the host activity as Android does and records what the dealers answer Unity. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
	/**
	 * Subclasses use it to drive later lifecycle steps such as pause, configurationChange and
	 * destroy.
	 */
	protected ActivityController<UnityAndroidSystem> controller;
	protected UnityAndroidSystem activity;
	/**
	 * JUnit makes a new test object for each test method, so each test starts with an empty list.
	 */
	protected final List<String> answers = new ArrayList<>();
	protected final ActivityMessage.Umessage umessage = new ActivityMessage.Umessage() {
		public void SuccessFunction(String str) {
			answers.add("Success " + str);
		}

		public void FailedFunction(String str) {
			answers.add("Failed " + str);
		}
	};

	@Before
	public void startHost() {
		// The classes' statics outlive a test: start each one as a fresh launch would.
		UnityAndroidSystem.instance = null;
		// Clearing isSet lets the first SetPayment of each test take effect.
		BlackWhiteSetting.isSet = false;
		// setup runs create, start, postCreate, resume and visible, as a real launch would.
		controller = Robolectric.buildActivity(UnityAndroidSystem.class).setup();
		activity = controller.get();
	}

	protected static void answerLatestDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the click's posted work on the main looper so its effects are there before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Messages come back in the order they were logged, with tag and level dropped.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
