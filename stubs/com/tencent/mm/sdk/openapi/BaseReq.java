package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): a request to
 * WeChat, which travels in an Intent's extras.
 */
public abstract class BaseReq {
	static final String KEY_TYPE = "wxreq_type";
	static final String KEY_TRANSACTION = "wxreq_transaction";

	public String transaction;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt(KEY_TYPE, getType());
		bundle.putString(KEY_TRANSACTION, transaction);
	}

	public void fromBundle(Bundle bundle) {
		transaction = bundle.getString(KEY_TRANSACTION);
	}
}
