/*
 * Handles lifecycle commands for the game's activity, choosing the action from the text before the
 * first comma of the command string. START reads the channel and the "wxCode" value from a JSON
 * asset into static caches. It then switches payment to third-party mode and starts the analytics
 * agents. PAUSE and RESUME forward to the game analytics agent. The result, configuration and
 * intent notices are accepted without action, and any other name is sent back through the
 * message's failure callback.
 */
package com.solbelor.message.dealer;

import android.util.Log;

import com.solbelor.message.ActivityMessage;
import com.solbelor.message.MyProcessor;
import com.solbelor.zf3d.util.AndroidSettings;
import com.solbelor.zf3d.util.BlackWhiteSetting;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ActivityDealer {
	public static String CacheWeiXin;

	static String CacheChannel;

	/**
	 * True only when the cached channel is one of the four listed names; before LoadConfig has
	 * stored a channel it is false.
	 */
	static boolean CheckChannel() {

		try {
			if (CacheChannel != null)
				return CacheChannel.equals("oppo")
					|| CacheChannel.equals("xiaomi")
					|| CacheChannel.equals("360")
					|| CacheChannel.equals("huawei");
		} catch (Exception e) {
			Log.e("xxx", "channel");
			return false;
		}

		return false;
	}

	public static void Deal(String str, ActivityMessage.Umessage _Umessage) {

		String funcName;

		// Without a comma the whole string is the command name, so "PAUSE" and "PAUSE,x" reach the
		// same branch.
		int spliterIndex = str.indexOf(',');

		if (spliterIndex >= 0) {
			funcName = str.substring(0, spliterIndex);
		} else {
			funcName = str;
		}

		if (funcName.equals("START")) {

			LoadConfig();
			BlackWhiteSetting.getInstance().SetPayment(BlackWhiteSetting.PAY_THIRD_PAY);

			Log.e("xxx", "Start " );

			Log.e("xxx", "s1");

			Log.e("xxx", "s2");

			// The game agent is initialised before the online config update and onResume calls
			// that follow.
			UMGameAgent.init(MyProcessor.act);
			Log.e("xxx", "s3");
			MobclickAgent.updateOnlineConfig(MyProcessor.act);

			Log.e("xxx", "s4");
			MobclickAgent.onResume(MyProcessor.act);

			Log.e("xxx", "s5");
		} else if (funcName.equals("PAUSE")) {
			UMGameAgent.onPause(MyProcessor.act);


		} else if (funcName.equals("RESUME")) {
			UMGameAgent.onResume(MyProcessor.act);


		} else if (funcName.equals("ACTIVITYRESULT")) {
		}

		else if (funcName.equals("CONFIGURATIONCHANGED")) {
		}

		else if (funcName.equals("NEWINTENT")) {
		}

		else {
			Log.e("xxx", "unhandled Click:" + str);

			try {
				// The whole command string, including any part after the comma, is passed to the
				// failure callback; an exception from it is only logged.
				_Umessage.FailedFunction(str);
			} catch (Exception e) {
				Log.e("xxx", e.getMessage());
			}
		}

	}

	public static void LoadConfig() {
		// Reads the asset only while no channel is cached, so after a successful load later calls
		// do nothing. A blank or failed Channel value makes the next call read the asset again.
		if (CacheChannel == null || CacheChannel.trim().equals("")) {
			try {
				String jsonString = AndroidSettings.LoadTextAssets(
						UnityPlayer.currentActivity, "zf4config.txt");

				// can be a JSONArray if the Json string is Array
				JSONObject reader = (JSONObject) new JSONTokener(jsonString)
						.nextValue();

				CacheChannel = reader.getString("Channel");

				// Channel is stored before wxCode is read, so a file missing only "wxCode" still
				// caches the channel and leaves CacheWeiXin as it was.
				CacheWeiXin = reader.getString("wxCode");

			} catch (Exception e) {
				Log.e("xxx", e.toString());
			}
		}
	}
}
