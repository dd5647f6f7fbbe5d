package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): WeChat's answer to
 * a request, which travels in an Intent's extras.
 */
public abstract class BaseResp {
	static final String KEY_TYPE = "wxresp_type";
	static final String KEY_ERR_CODE = "wxresp_err_code";
	static final String KEY_ERR_STR = "wxresp_err_str";
	static final String KEY_TRANSACTION = "wxresp_transaction";

	/** How the request ended. */
	public interface ErrCode {
		int ERR_OK = 0;
		/**
		 * WeChat's SDK uses -2 for user cancel and -4 for auth denied.
		 */
		int ERR_USER_CANCEL = -1;
		int ERR_AUTH_DENIED = -2;
		int ERR_SENT_FAILED = -3;
	}

	public int errCode;
	public String errStr;
	public String transaction;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt(KEY_TYPE, getType());
		bundle.putInt(KEY_ERR_CODE, errCode);
		bundle.putString(KEY_ERR_STR, errStr);
		bundle.putString(KEY_TRANSACTION, transaction);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt(KEY_ERR_CODE);
		errStr = bundle.getString(KEY_ERR_STR);
		transaction = bundle.getString(KEY_TRANSACTION);
	}

	/** The response written into the bundle, of its own kind; null when there is none. */
	static BaseResp read(Bundle bundle) {
		BaseResp resp;
		switch (bundle.getInt(KEY_TYPE, 0)) {
		case SendAuth.TYPE:
			resp = new SendAuth.Resp();
			break;
		case SendMessageToWX.TYPE:
			resp = new SendMessageToWX.Resp();
			break;
		default:
			return null;
		}
		resp.fromBundle(bundle);
		return resp;
	}
}
