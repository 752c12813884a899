/*
 * Runs button commands from the game. MOREGAME opens the SDK's more-games view and SHARE shares a
 * picture, both on the UI thread. EXIT shows the SDK's exit prompt and finishes the activity when
 * the player confirms. A command may carry an argument after the first comma, and only SHARE uses
 * it, as the picture to share. The caller's message object and the last argument are kept in
 * static fields so that ShareSuccess can later report the shared picture back. Unrecognised
 * commands go to the message's failure callback.
 */
package com.solbelor.message.dealer;

import android.util.Log;

import com.solbelor.message.ActivityMessage;
import com.solbelor.message.MyProcessor;
import com.solbelor.unityandroidsystem.UnityAndroidSystem;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFGameExitListener;
import com.unity3d.player.UnityPlayer;

public class ClickDealer {

	/**
	 * Replaced on every Deal call; ShareSuccess needs at least one Deal before it, or this is
	 * null.
	 */
	public static ActivityMessage.Umessage tmpMessage;

	public static void Deal(String str, ActivityMessage.Umessage _Umessage) {

		Log.e("xxx", "ClickDealer");

		tmpMessage = _Umessage;

		String funcName;
		int spliterIndex = str.indexOf(',');

		if (spliterIndex >= 0) {
			funcName = str.substring(0, spliterIndex);
			// Stored in a static field that ShareSuccess reads; a later comma command replaces it, so
			// the SHARE runnable takes its own copy.
			subString = str.substring(spliterIndex + 1);
			Log.e("xxx", str);

			if (funcName.equals("MOREGAME")) {
				MyProcessor.act.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						SFCommonSDKInterface
								.viewMoreGames(UnityPlayer.currentActivity);
					}
				});
			}

			else if (funcName.equals("SHARE")) {
				Log.e("xxx", "Share");
				final String picture = subString;

				MyProcessor.act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						UnityAndroidSystem.instance.sharePic(picture);

					}
				});
			}

			else if (funcName.equals("EXIT")) {

				// The listener's flag decides the outcome: true finishes the current activity,
				// false leaves the game running.
				SFCommonSDKInterface.onExit(UnityPlayer.currentActivity,
						new SFGameExitListener() {
							@Override
							public void onGameExit(boolean exit) {
								if (exit) {
									UnityPlayer.currentActivity.finish();
								}
							}
						});
			}

			else {
				Log.e("xxx", "unhandled Click:" + str);

				try {
					_Umessage.FailedFunction(str);
				} catch (Exception e) {
					Log.e("xxx", e.getMessage());
				}
			}

		} else {
			// Bare commands without a comma leave subString unchanged, so ShareSuccess still sees
			// the argument of the last comma command.
			if (str.equals("MOREGAME")) {
				MyProcessor.act.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						SFCommonSDKInterface
								.viewMoreGames(UnityPlayer.currentActivity);
					}
				});
			}

			else if (str.equals("SHARE")) {
				// Bare SHARE has no picture and posts an empty task.
				MyProcessor.act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						 
					}
				});
			}

			else if (str.equals("EXIT")) {

				SFCommonSDKInterface.onExit(UnityPlayer.currentActivity,
						new SFGameExitListener() {
							@Override
							public void onGameExit(boolean exit) {
								if (exit) {
									UnityPlayer.currentActivity.finish();
								}
							}
						});
			}

			else {
				Log.e("xxx", "unhandled Click:" + str);

				try {
					_Umessage.FailedFunction(str);
				} catch (Exception e) {
					Log.e("xxx", e.getMessage());
				}
			}

		}
	}

	private static String subString;

	public static void ShareSuccess() {
		// Reports the argument of the most recent comma command: after Deal("SHARE,a.png"), this
		// passes "a.png" to SuccessFunction.
		tmpMessage.SuccessFunction(subString);
	}
}
