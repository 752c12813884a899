// Stand-in for the Umeng analytics agent: each call logs what it got instead of reporting it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
	protected static final String TAG = "Umeng";

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onEvent(Context context, String eventId, Map<String, String> fields) {
		Log.i(TAG, "onEvent " + eventId + " " + new TreeMap<String, String>(fields));
	}
}
