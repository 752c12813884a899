// Stand-in for the Snowfish channel SDK: onExit asks the player in a dialog, the other calls log.
package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class SFCommonSDKInterface {
	static final String TAG = "Snowfish";

	public static void onInit(Activity activity) {
		Log.i(TAG, "onInit");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void viewMoreGames(Activity activity) {
		Log.i(TAG, "viewMoreGames");
	}

	/**
	 * Asks whether to leave the game, and answers the listener true for yes and false for no.
	 */
	public static void onExit(final Activity activity, final SFGameExitListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onGameExit(which == DialogInterface.BUTTON_POSITIVE);
					}
				};
				new AlertDialog.Builder(activity).setMessage("Exit the game?")
						.setPositiveButton("Yes", answer).setNegativeButton("No", answer)
						.setCancelable(false).show();
			}
		});
	}
}
