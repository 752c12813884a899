// Stand-in for the WeChat SDK's handler of the replies that WeChat sends back.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}
