package com.tencent.imsdk.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.game.infiniteracer2.wxapi.WXEntryActivity;
import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMException;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the WeChat app in a test: installs it, takes the request the game handed it, and answers
 * through the game's WXEntryActivity. Answer records how a call ended.
 */
public class WeChatApp {
	/**
	 * Set by received() and read by answer(), so answer must follow a received call.
	 */
	private static String caller;

	public static void install() {
		PackageInfo info = new PackageInfo();
		info.packageName = WXAPIFactory.WECHAT_PACKAGE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = WXAPIFactory.WECHAT_PACKAGE;
		// Makes the WeChat package known to the package manager.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Reads the request next handed to WeChat into req (waits 10 s at most for one). */
	public static <T extends BaseReq> T received(T req) throws InterruptedException {
		// Taken from the application's started list, so each request is read only once.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		for (long end = System.currentTimeMillis() + 10000; intent == null && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull("nothing handed to WeChat", intent);
		assertEquals(WXAPIFactory.WECHAT_PACKAGE, intent.getPackage());
		assertEquals("wxinfiniteracer2", intent.getStringExtra(WXAPIFactory.EXTRA_APP_ID));
		caller = intent.getStringExtra(WXAPIFactory.EXTRA_CALLER_PACKAGE);
		req.fromBundle(intent.getExtras());
		return req;
	}

	/** Answers the app that sent the last request, at its [package].wxapi.WXEntryActivity. */
	public static void answer(BaseResp resp, int errCode) {
		resp.errCode = errCode;
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		// e.g. caller a.b gives a.b.wxapi.WXEntryActivity. The game's WXEntryActivity runs
		// whatever caller is.
		Intent intent = new Intent().setClassName(caller, caller + ".wxapi.WXEntryActivity")
				.putExtras(extras);
		// The entry activity must finish itself after handling the answer.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
	}

	public static class Answer<T> implements IMCallback<T> {
		public T result;
		public IMException error;
		public boolean canceled;

		@Override
		public void onSuccess(T resultData) {
			result = resultData;
		}

		@Override
		public void onError(IMException exception) {
			error = exception;
		}

		@Override
		public void onCancel() {
			canceled = true;
		}

		/** Idles the main looper until the call has ended (10 s at most). */
		public Answer<T> await() throws InterruptedException {
			// On timeout it returns without failing, with the fields still unset.
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idle();
				if (result != null || error != null || canceled) {
					break;
				}
				Thread.sleep(10);
			}
			return this;
		}

		public int errorCode() {
			// Fails the test when the call did not end in an error.
			assertNotNull("no error", error);
			return error.errorCode;
		}
	}
}
