package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the WeChat open SDK's API object (written from this project's callers only): the
 * game's way to WeChat, an app on the device known by the package com.tencent.mm.
 */
public interface IWXAPI {
	/** Registers the game's app id with WeChat; false when WeChat is not on the device. */
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	/** Hands the request to the WeChat app as an Intent; false when it can't be handed over. */
	boolean sendReq(BaseReq req);

	/** Reads WeChat's answer back from the Intent that started the game's WXEntryActivity. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
