// Stand-in for the WeChat SDK's reply base type.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public static final int ERR_OK = 0;

	public int errCode;
	public String transaction;
}
