/*
 * Opens a chooser for sending a mail to one given address with a given subject. The body is blank
 * lines followed by device, OS, locale and app version lines and a marker line. body builds that
 * text, and sendMailToGM wraps it in an ACTION_SEND intent and starts it.
 */
package com.solbelor.zf3d.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.util.Locale;

public class MailUtil {
	private static final String[] ccAddr = new String[] {};
	private static String type = "message/rfc822";

	/**
	 * The five leading newlines leave room for the user's own text. If the version lookup throws,
	 * the lines already added are kept and the marker is still appended.
	 */
	private static String body(Activity gameActivity) {
		String result = "\n\n\n\n\n";
		try {
			result += "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n";
			result += "OS Version: " + Build.VERSION.RELEASE + "\n";
			result += "Language: " + Locale.getDefault().getLanguage() + "\n";
			result += "Country: " + Locale.getDefault().getCountry() + "\n";
			String versionName = gameActivity.getPackageManager().getPackageInfo(
							gameActivity.getPackageName(), 0).versionName;

			result += "Version: " + versionName + "\n";
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}


		result += "----DO NOT DELETE----\n";
		return result;
	}

	public static void sendMailToGM(Activity gameActivity, String email, String title) {
		String[] address = new String[1];
		address[0] = email;

		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, address);
			// ccAddr is empty as declared, so no CC extra is added.
			if (ccAddr.length > 0) {
				intent.putExtra(Intent.EXTRA_CC, ccAddr);
			}
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, body(gameActivity));
			// The message/rfc822 type limits the chooser to apps that handle mail messages; any
			// exception while building or starting the intent is printed and ignored.
			intent.setType(type);
			gameActivity.startActivity(Intent.createChooser(intent, "僵尸前线3D 反馈"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
