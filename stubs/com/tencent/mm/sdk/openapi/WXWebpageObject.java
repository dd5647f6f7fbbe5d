package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): a link to a web
 * page.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	static final int TYPE = 3;

	public String webpageUrl;

	@Override
	public int type() {
		return TYPE;
	}

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("wxwebpage_url", webpageUrl);
	}

	@Override
	public void unserialize(Bundle bundle) {
		webpageUrl = bundle.getString("wxwebpage_url");
	}
}
