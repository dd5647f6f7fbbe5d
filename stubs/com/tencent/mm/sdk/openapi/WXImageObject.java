package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): an image message,
 * given as a file path, a URL or the image's bytes.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	static final int TYPE = 2;

	public String imagePath;
	public String imageUrl;
	public byte[] imageData;

	public WXImageObject() {
	}

	public WXImageObject(Bitmap bitmap) {
		imageData = WXMediaMessage.compress(bitmap);
	}

	@Override
	public int type() {
		return TYPE;
	}

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("wximage_path", imagePath);
		bundle.putString("wximage_url", imageUrl);
		bundle.putByteArray("wximage_data", imageData);
	}

	@Override
	public void unserialize(Bundle bundle) {
		imagePath = bundle.getString("wximage_path");
		imageUrl = bundle.getString("wximage_url");
		imageData = bundle.getByteArray("wximage_data");
	}
}
