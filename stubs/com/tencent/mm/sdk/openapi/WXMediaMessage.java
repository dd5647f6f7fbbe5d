package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): a message to
 * WeChat, with title, description, a thumbnail and its content (a text, image or web page).
 */
public class WXMediaMessage {
	/** A message's content; it travels in the request's extras. */
	public interface IMediaObject {
		int type();

		void serialize(Bundle bundle);

		void unserialize(Bundle bundle);
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap thumb) {
		thumbData = compress(thumb);
	}

	static byte[] compress(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	void toBundle(Bundle bundle) {
		bundle.putString("wxmsg_title", title);
		bundle.putString("wxmsg_description", description);
		bundle.putByteArray("wxmsg_thumb", thumbData);
		if (mediaObject != null) {
			bundle.putInt("wxmsg_object_type", mediaObject.type());
			mediaObject.serialize(bundle);
		}
	}

	static WXMediaMessage fromBundle(Bundle bundle) {
		WXMediaMessage message = new WXMediaMessage();
		message.title = bundle.getString("wxmsg_title");
		message.description = bundle.getString("wxmsg_description");
		message.thumbData = bundle.getByteArray("wxmsg_thumb");
		switch (bundle.getInt("wxmsg_object_type", 0)) {
		case WXTextObject.TYPE:
			message.mediaObject = new WXTextObject();
			break;
		case WXImageObject.TYPE:
			message.mediaObject = new WXImageObject();
			break;
		case WXWebpageObject.TYPE:
			message.mediaObject = new WXWebpageObject();
			break;
		default:
			return message;
		}
		message.mediaObject.unserialize(bundle);
		return message;
	}
}
