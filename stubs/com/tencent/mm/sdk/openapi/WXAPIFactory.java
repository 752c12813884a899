// Stand-in for the WeChat SDK and app: sendReq logs what it is asked to share, then answers at
// once with success, as WeChat does, by starting the package's wxapi.WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WXAPIFactory {
	static final String TAG = "WeChat";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				Log.i(TAG, "registerApp " + appId);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				SendMessageToWX.Req share = (SendMessageToWX.Req) req;
				Log.i(TAG, "sendReq " + req.transaction + " scene " + share.scene + ", image "
						+ ((WXImageObject) share.message.mediaObject).imageData.length
						+ " bytes, thumb " + share.message.thumbData.length + " bytes");
				context.startActivity(new Intent()
						.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
						.putExtra("errCode", BaseResp.ERR_OK).putExtra("transaction", req.transaction));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", BaseResp.ERR_OK);
				resp.transaction = intent.getStringExtra("transaction");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
