/*
 * Hosts the Unity player as the app's activity and wires third-party services into its lifecycle.
 * onCreate publishes the activity to MyProcessor.act and the static instance, loads
 * ActivityDealer's config, registers with the WX API and initialises SFCommonSDKInterface;
 * onPause, onResume and onDestroy forward to that same interface. Other code can plug in one
 * listener each for new intents, activity results and configuration changes. sharePic sends an
 * image file to the WX timeline through the api registered in onCreate.
 */
package com.solbelor.unityandroidsystem;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.WindowManager;

import com.solbelor.message.MyProcessor;
import com.solbelor.message.dealer.ActivityDealer;
import com.solbelor.zf4.R;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;

public class UnityAndroidSystem extends UnityPlayerActivity {

	/**
	 * The activity created last. onDestroy clears it while it still points at the destroyed one.
	 */
	public static UnityAndroidSystem instance = null;

	/**
	 * Set by regToWx during onCreate and null before it, so sharePic only works after onCreate has
	 * run.
	 */
	public IWXAPI api;

	public interface IOnNewIntentListener {
		void onNewIntent(Intent intent);
	}

	public interface IOnActivityResultListener {
		void onActivityResult(int requestCode, int resultCode, Intent intent);
	}

	public interface IOnConfigurationChangedListener {
		void onConfigurationChanged(Configuration newConfig);
	}

	/**
	 * Each event has a single listener slot: a setter replaces any earlier listener, and passing
	 * null stops forwarding.
	 */
	private IOnNewIntentListener _onNewIntentListener;
	private IOnActivityResultListener _onActivityResultListener;
	private IOnConfigurationChangedListener _onConfigurationChangedListener;

	/**
	 * The listener sees the result before super, so it runs ahead of the Unity player's own
	 * handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (_onActivityResultListener != null) {
			_onActivityResultListener.onActivityResult(requestCode, resultCode, data);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Unlike onActivityResult, super runs first and the listener second.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (_onConfigurationChangedListener != null) {
			_onConfigurationChangedListener.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		MyProcessor.act = this;
		
		// LoadConfig runs before regToWx, which reads ActivityDealer.CacheWeiXin.
		ActivityDealer.LoadConfig();

		regToWx();
		instance = this;
		// The screen stays on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Log.e("xxx", "onCreate");

		SFCommonSDKInterface.onInit(UnityAndroidSystem.this);
	}

	
	/**
	 * The same ActivityDealer.CacheWeiXin value is passed both to create the api and to register
	 * the app.
	 */
	private void regToWx() {
		api = WXAPIFactory.createWXAPI(this,
				ActivityDealer.CacheWeiXin, true);

		api.registerApp(ActivityDealer.CacheWeiXin);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SFCommonSDKInterface.onDestroy(UnityAndroidSystem.this);
		if (instance == this) {
			instance = null;
		}

	}

	public void setNewIntentListener(IOnNewIntentListener listener) {
		_onNewIntentListener = listener;
	}

	public void setActivityResultListener(IOnActivityResultListener listener) {
		_onActivityResultListener = listener;
	}

	public void setConfigurationChangedListener(IOnConfigurationChangedListener listener) {
		_onConfigurationChangedListener = listener;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (_onNewIntentListener != null) {
			_onNewIntentListener.onNewIntent(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		SFCommonSDKInterface.onPause(UnityAndroidSystem.this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SFCommonSDKInterface.onResume(UnityAndroidSystem.this);
	}

	/**
	 * Encodes as JPEG at quality 100. Recycling happens after compress, when the bytes are already
	 * in the stream, so the returned array stays valid.
	 */
	private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * args is a file path on the device, decoded whole into a bitmap.
	 */
	public void sharePic(String args) {
		Bitmap bmp = BitmapFactory.decodeFile(args);
		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// Scales to exactly 150 by 150 without keeping the aspect ratio, so a 1200x600 picture
		// gives a squashed 150x150 thumbnail.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Posts to the timeline scene; the transaction string tags this request so a response can
		// be matched to it.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		req.transaction = "picture";
		api.sendReq(req);
	}
}
