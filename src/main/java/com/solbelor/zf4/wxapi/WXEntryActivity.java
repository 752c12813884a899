package com.solbelor.zf4.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.solbelor.message.dealer.ClickDealer;
import com.solbelor.unityandroidsystem.UnityAndroidSystem;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this activity with its answer to a request. A successful share reaches Unity
 * through ClickDealer.ShareSuccess.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityAndroidSystem.instance.api.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == BaseResp.ERR_OK) {
			ClickDealer.ShareSuccess();
		}
	}
}
