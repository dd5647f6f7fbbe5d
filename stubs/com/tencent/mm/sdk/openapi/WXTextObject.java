package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): a text message.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
	static final int TYPE = 1;

	public String text;

	@Override
	public int type() {
		return TYPE;
	}

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("wxtext_text", text);
	}

	@Override
	public void unserialize(Bundle bundle) {
		text = bundle.getString("wxtext_text");
	}
}
