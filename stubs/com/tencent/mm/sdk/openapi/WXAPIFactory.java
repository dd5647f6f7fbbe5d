package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): makes the API
 * object. WeChat counts as installed, and as supporting the API, when the device's package manager
 * knows the package com.tencent.mm. A request goes to that app as an Intent of action
 * {@link #ACTION_REQ} with the request written into its extras; the app answers by starting the
 * caller's [package].wxapi.WXEntryActivity with the response written into the Intent's extras.
 */
public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_REQ = "com.tencent.mm.sdk.openapi.REQ";
	/** Extras beside the request: who sends it. */
	public static final String EXTRA_APP_ID = "wxapi_app_id";
	public static final String EXTRA_CALLER_PACKAGE = "wxapi_caller_package";

	/**
	 * checkSignature is ignored, unlike the WeChat SDK, which then checks WeChat's app signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context, appId);
	}

	private static class Api implements IWXAPI {
		private final Context context;
		private String appId;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			if (!isWXAppInstalled()) {
				return false;
			}
			this.appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean isWXAppSupportAPI() {
			// Any installed WeChat counts here; the SDK also checks its version.
			return isWXAppInstalled();
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!isWXAppInstalled()) {
				return false;
			}
			Bundle extras = new Bundle();
			req.toBundle(extras);
			extras.putString(EXTRA_APP_ID, appId);
			extras.putString(EXTRA_CALLER_PACKAGE, context.getPackageName());
			Intent intent = new Intent(ACTION_REQ).setPackage(WECHAT_PACKAGE).putExtras(extras);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent == null ? null : intent.getExtras();
			BaseResp resp = extras == null ? null : BaseResp.read(extras);
			if (resp == null) {
				return false;
			}
			handler.onResp(resp);
			return true;
		}
	}
}
