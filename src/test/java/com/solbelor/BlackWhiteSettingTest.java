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

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BlackWhiteSettingTest extends HostTest {

	@Test
	public void initStoresTheServersFlagsAndSetPaymentPicksOnceFromThem() throws Exception {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		BlackWhiteSetting setting = BlackWhiteSetting.getInstance();
		assertEquals(-1, setting.GetState());

		CountDownLatch ended = new CountDownLatch(1);
		HttpServer server = ListServer.start("stubs/listserver/lists.txt");
		try {
			setting.init(activity, ended::countDown);
			assertTrue(ended.await(20, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}
		assertTrue(logs("xxx").contains("addr:http://server.example:8082/q?pkg=blackwhite.com.solbelor.zf4&&imei=860000000000001"));
		SharedPreferences stored = activity.getPreferences(Activity.MODE_PRIVATE);
		assertFalse(stored.getBoolean("isMMWhite", true));
		assertTrue(stored.getBoolean("isCMWhite", false));
		assertFalse(stored.getBoolean("isEGAMEWhite", true));

		setting.SetPayment(BlackWhiteSetting.PAY_MM);
		assertEquals(0, setting.GetState());
		setting.SetPayment(BlackWhiteSetting.PAY_CM);
		assertEquals(0, setting.GetState());
	}
}
