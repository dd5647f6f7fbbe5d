package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): sends a message
 * to a chat the user picks in WeChat (session) or to the user's timeline.
 */
public class SendMessageToWX {
	static final int TYPE = 2;

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return TYPE;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putInt("wxmsg_scene", scene);
			message.toBundle(bundle);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			scene = bundle.getInt("wxmsg_scene");
			message = WXMediaMessage.fromBundle(bundle);
		}
	}

	public static class Resp extends BaseResp {
		@Override
		public int getType() {
			return TYPE;
		}
	}
}
