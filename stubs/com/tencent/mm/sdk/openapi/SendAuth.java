package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): sign-in through
 * WeChat. The request asks for a scope; the answer carries a one-time code (token) that the game's
 * server redeems, and the request's state back.
 */
public class SendAuth {
	static final int TYPE = 1;

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public int getType() {
			return TYPE;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("wxauth_scope", scope);
			bundle.putString("wxauth_state", state);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			scope = bundle.getString("wxauth_scope");
			state = bundle.getString("wxauth_state");
		}
	}

	public static class Resp extends BaseResp {
		public String token;
		public String state;

		@Override
		public int getType() {
			return TYPE;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("wxauth_token", token);
			bundle.putString("wxauth_state", state);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			token = bundle.getString("wxauth_token");
			state = bundle.getString("wxauth_state");
		}
	}
}
