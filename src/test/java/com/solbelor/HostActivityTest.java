/*
 * Checks what the host activity does at launch, that it hands activity results, configuration
 * changes and new intents to listeners set on it, and which channel SDK calls its lifecycle makes.
 * Launch must make the activity both MyProcessor.act and UnityAndroidSystem.instance, register the
 * WeChat app ID once and keep the screen on.
 */
package com.solbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.WindowManager;

import com.solbelor.message.MyProcessor;
import com.solbelor.unityandroidsystem.UnityAndroidSystem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostActivityTest extends HostTest {

	@Test
	public void hostActivityStartsTheSdksAndHandsOnEachEvent() {
		assertSame(activity, MyProcessor.act);
		assertSame(activity, UnityAndroidSystem.instance);
		assertEquals(Arrays.asList("registerApp wx0123456789abcdef"), logs("WeChat"));
		// The window flags are a bit set, so only the FLAG_KEEP_SCREEN_ON bit is tested.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		activity.openOptionsMenu();
		// Runs the tasks posted to the main looper so the menu request finishes before the
		// listeners are set.
		shadowOf(Looper.getMainLooper()).idle();

		List<Object> heard = new ArrayList<>();
		// Each listener appends to heard, so the final list shows both which callbacks fired and
		// in what order.
		activity.setActivityResultListener((requestCode, resultCode, intent) -> heard.add(requestCode));
		activity.setConfigurationChangedListener(config -> heard.add(config.orientation));
		activity.setNewIntentListener(intent -> heard.add(intent.getAction()));
		Intent pick = new Intent("pick");
		activity.startActivityForResult(pick, 7);
		// Delivers RESULT_OK for the request made with code 7, which the result listener records
		// as 7.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
		Configuration turned = new Configuration(activity.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		controller.newIntent(new Intent("again"));
		// controller.get() still returning the same object shows that the change reached the
		// running activity rather than a recreated one.
		assertSame(activity, controller.get());
		assertEquals(Arrays.asList(7, Configuration.ORIENTATION_LANDSCAPE, "again"), heard);

		controller.pause().resume().pause().stop().destroy();
		// setup logged onInit and onResume; then pause, resume and pause add onPause, onResume,
		// onPause, stop logs nothing and destroy adds onDestroy.
		assertEquals(Arrays.asList("onInit", "onResume", "onPause", "onResume", "onPause", "onDestroy"), logs("Snowfish"));
	}
}
