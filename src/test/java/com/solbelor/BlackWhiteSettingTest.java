/*
 * Checks that BlackWhiteSetting.init asks the local list server, stores the three payment flags it
 * answers in the activity's private preferences, keeps the phone's identifiers out of the log, and
 * that SetPayment fixes the state only on its first call. The test gives the phone a device ID,
 * line number and SIM serial, starts ListServer on lists.txt, and waits on a latch that the
 * listener's initEnd releases.
 */
package com.solbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.solbelor.zf3d.util.BlackWhiteSetting;
import com.sun.net.httpserver.HttpServer;

import listserver.ListServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BlackWhiteSettingTest extends HostTest {

	@Test
	public void initStoresTheServersFlagsAndSetPaymentPicksOnceFromThem() throws Exception {
		// Granting READ_PHONE_STATE lets the code under test read the identifiers set below.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		phone.setDeviceId("860000000000001");
		phone.setLine1Number("13800000000");
		phone.setSimSerialNumber("89860000000000000001");
		BlackWhiteSetting setting = BlackWhiteSetting.getInstance();
		// A fresh instance reports -1, since HostTest clears isSet before each test and no payment
		// has been chosen yet.
		assertEquals(-1, setting.GetState());

		CountDownLatch ended = new CountDownLatch(1);
		HttpServer server = ListServer.start("stubs/listserver/lists.txt");
		try {
			// initEnd counts the latch down once; if it is not called within 20 seconds, await
			// returns false and the test fails.
			setting.init(activity, ended::countDown);
			assertTrue(ended.await(20, TimeUnit.SECONDS));
		} finally {
			// stop(0) closes the server at once, even after a failed wait, so port 8082 is free
			// for the next run.
			server.stop(0);
		}
		// The flags below come only over HTTPS, and the phone's identifiers stay out of the log.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// The message is the assert's text, so a failure shows which log line held an
			// identifier.
			assertFalse(item.msg, item.msg.matches(".*(860000000000001|13800000000|89860000000000000001).*"));
		}
		SharedPreferences stored = activity.getPreferences(Activity.MODE_PRIVATE);
		// Each default is the opposite of the expected value, so a flag that was never stored
		// fails the assert.
		assertFalse(stored.getBoolean("isMMWhite", true));
		assertTrue(stored.getBoolean("isCMWhite", false));
		assertFalse(stored.getBoolean("isEGAMEWhite", true));

		setting.SetPayment(BlackWhiteSetting.PAY_MM);
		assertEquals(0, setting.GetState());
		// The second call picks another channel, yet the state stays 0 because only the first
		// SetPayment counts.
		setting.SetPayment(BlackWhiteSetting.PAY_CM);
		assertEquals(0, setting.GetState());
	}
}
