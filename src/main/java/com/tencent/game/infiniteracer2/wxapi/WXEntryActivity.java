package com.tencent.game.infiniteracer2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.sns.api.IMEventQueue;
import com.tencent.imsdk.tool.etc.IMLogger;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Where WeChat returns to (its fixed rule: the app's package + .wxapi.WXEntryActivity): reads
 * WeChat's answer from the Intent and hands it to the SDK's event queue, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, IMConfig.getWechatAppId(), false);
		handle(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes a later getIntent() return this newest answer, not the one that first
		// started the activity.
		setIntent(intent);
		handle(intent);
	}

	private void handle(Intent intent) {
		// handleIntent passes any WeChat answer in the Intent to onResp on this handler.
		if (!api.handleIntent(intent, this)) {
			IMLogger.e("WXEntryActivity: no WeChat answer in " + intent);
		}
		// Finishes even when no answer was found, so this screen never stays open.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		IMLogger.d("WeChat answer " + resp.getClass().getSimpleName() + " errCode = " + resp.errCode);
		IMEventQueue.getInstance().postEvent(resp);
	}
}
