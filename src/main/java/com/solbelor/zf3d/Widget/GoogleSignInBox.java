/*
 * Shows a Google Play Games sign-in prompt and reports the user's choice to the Unity object
 * GameSplash.
 */
package com.solbelor.zf3d.Widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import com.solbelor.zf4.R;
import com.unity3d.player.UnityPlayer;

public class GoogleSignInBox {

	public static void Show(Activity activity) {


		TextView msg = new TextView(activity);
		msg.setText(" Do you want to sign in Google Play Games?");
		msg.setGravity(Gravity.CENTER);
		// setCancelable(false) blocks the back key and outside taps, so the dialog closes through
		// one of its two buttons, sending GoogleSignIn or GoogleCancel with an empty argument.
		new AlertDialog.Builder(activity)
				.setTitle("Google Play Games")
				.setView(msg)
				.setPositiveButton("Sign In",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								UnityPlayer.UnitySendMessage("GameSplash",
										"GoogleSignIn", "");

							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								UnityPlayer.UnitySendMessage("GameSplash",
										"GoogleCancel", "");

							}
						}).setIcon(R.drawable.egame_sdk_btn_close_selector).setCancelable(false).show();
	}
	
}
