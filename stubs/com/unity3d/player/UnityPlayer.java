// Stand-in for the Unity engine's player class: it keeps the host activity and logs each message
// that Java sends to a scene object, where Unity would deliver it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	/**
	 * The activity that hosts the player; UnityPlayerActivity sets it when it is created.
	 */
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String argument) {
		Log.i("UnityPlayer", "UnitySendMessage " + gameObject + " " + method + " " + argument);
	}
}
