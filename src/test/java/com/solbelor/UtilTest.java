/*
 * Checks static helpers against the app's assets and Robolectric's shadows: BillingData lookups by
 * name and code, loadTelePurchaseCode's row check, AndroidUtil's signature hash, stack-trace text
 * and theme, and the chooser intent MailUtil builds for a mail to the GM. The expected values
 * depend on asset files such as BillingData.config.
 */
package com.solbelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;

import com.solbelor.message.BillingData;
import com.solbelor.zf3d.util.AndroidUtil;
import com.solbelor.zf3d.util.MailUtil;

import org.junit.Test;

public class UtilTest extends HostTest {

	@Test
	public void billingDataLooksUpTheAssetRows() {
		assertEquals("002", BillingData.GetCode("gold_large"));
		assertEquals("gold_large", BillingData.GetName("002"));
		assertEquals(10f, BillingData.GetPrice("gold_large"), 0);
		assertEquals("1200 gold coins", BillingData.GetDetail("gold_large"));

		// Unknown keys fall back to an empty code or name, a price of 10000 and the name itself as
		// the detail.
		assertEquals("", BillingData.GetCode("ruby"));
		assertEquals("", BillingData.GetName("999"));
		assertEquals(10000f, BillingData.GetPrice("ruby"), 0);
		assertEquals("ruby", BillingData.GetDetail("ruby"));
	}

	@Test
	public void loadTelePurchaseCodeRefusesRowsOfOtherLengths() {
		// BillingData.config yields four rows, while the rows of zf4config.txt have another
		// length, so that file gives null.
		assertEquals(4, AndroidUtil.loadTelePurchaseCode(activity, "BillingData.config").size());
		assertNull(AndroidUtil.loadTelePurchaseCode(activity, "zf4config.txt"));
	}

	@Test
	public void androidUtilHashesTheSignatureTracesAndSetsTheTheme() {
		// Gives the package a known signature, so GetMD5 has fixed bytes to hash.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
				new Signature[] {new Signature(new byte[] {1, 2, 3})};
		// The result is 32 lowercase hex digits, the length of an MD5 digest.
		assertEquals("5289df737df57326fcdd22597afb1fac", AndroidUtil.GetMD5(activity));

		Exception failure = new Exception();
		String trace = AndroidUtil.GetStackTrace(failure);
		// The trace holds one line per stack frame, each ended by a newline and starting with
		// frame 0's text.
		assertEquals(failure.getStackTrace().length, trace.split("\n").length);
		assertTrue(trace.startsWith(failure.getStackTrace()[0] + "\n"));

		AndroidUtil.SetTheme(activity);
		// On the SDK level the tests run on, SetTheme chooses Theme_Material.
		assertEquals(android.R.style.Theme_Material, activity.getThemeResId());
	}

	@Test
	public void mailToGmOpensAChooserWithTheDeviceReport() {
		MailUtil.sendMailToGM(activity, "gm@example.com", "Help");
		// The mail is wrapped in a chooser, whose EXTRA_INTENT holds the real send intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The message/rfc822 type makes the chooser offer mail apps.
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] {"gm@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Help", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The body holds a device report that includes the app version and the marker line.
		assertTrue(body, body.contains("\nVersion: 1.0\n----DO NOT DELETE----\n"));
	}
}
