/*
 * Checks WeChatLogin against an installed or missing WeChat, with player ids coming from
 * GuidServer, which is started before each launch. The signIn helper starts a normal or strict
 * login and takes the SendAuth.Req WeChat received, requiring the snsapi_userinfo scope. It
 * answers with the request's state and a code GuidServer issued for the given openId, then blocks
 * on the Answer. The tests cover: WeChat detection; a full login followed by quick login; cancel,
 * deny and send-failure replies; strict logins that need a known player; logout with token
 * revocation; and binding a second WeChat account to an existing guid.
 */
package com.tencent.imsdk.wechat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.game.infiniteracer2.Start;
import com.tencent.game.infiniteracer2.utility.Utility;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.sns.api.IMLogin;
import com.tencent.imsdk.sns.base.IMLoginResult;
import com.tencent.imsdk.wechat.WeChatApp;
import com.tencent.imsdk.wechat.WeChatApp.Answer;
import com.tencent.mm.sdk.openapi.BaseResp.ErrCode;
import com.tencent.mm.sdk.openapi.SendAuth;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GuidServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
	private Activity game;
	private WeChatLogin login;

	@Before
	public void launch() {
		GuidServer.start();
		game = Start.launch();
		// Each test calls initialize itself. Whether it does so before or after WeChatApp.install
		// decides whether logins answer NEEDWECHATAPP.
		login = new WeChatLogin();
	}

	/** WeChat signs in the user openId; the game's login answers. */
	private Answer<IMLoginResult> signIn(boolean strict, String openId) throws InterruptedException {
		Answer<IMLoginResult> answer = new Answer<IMLoginResult>();
		if (strict) {
			login.strictLogin(new ArrayList<String>(), answer, true);
		} else {
			login.loginWithPermission(new ArrayList<String>(), answer, true);
		}
		SendAuth.Req req = WeChatApp.received(new SendAuth.Req());
		assertEquals("snsapi_userinfo", req.scope);
		SendAuth.Resp resp = new SendAuth.Resp();
		// The response echoes the request's state. The failure tests below answer with a blank
		// Resp instead.
		resp.state = req.state;
		// The token is the code GuidServer issued for openId. loginThenLoggedIn checks that the
		// result's openId matches it.
		resp.token = GuidServer.issueCode(openId);
		WeChatApp.answer(resp, ErrCode.ERR_OK);
		// await blocks until the login answers, which happens after the code round trip. This
		// differs from the quick and no-WeChat cases, which are read directly.
		return answer.await();
	}

	@Test
	public void isSupportWeChat() {
		// Before install, detection reports no WeChat. After install, it reports WeChat.
		assertFalse(Utility.IsSupportWeChat());
		WeChatApp.install();
		assertTrue(Utility.IsSupportWeChat());
	}

	@Test
	public void loginThenLoggedIn() throws Exception {
		WeChatApp.install();
		assertTrue(Utility.IsSupportWeChat());
		assertTrue(login.initialize(game));
		IMLoginResult player = signIn(false, "wx-alice").result;
		assertEquals("wx-alice", player.openId);
		assertEquals("WeChat", player.channel);
		// For a WeChat login, the guid token and the channel token come out equal.
		assertEquals(player.guidToken, player.channelToken);

		assertTrue(login.isLogin());
		assertEquals(player.guid, login.getLoginResult().guid);
		// The instance and the static IMLogin accessor both report the signed-in player.
		assertEquals(player.guid, IMLogin.getLoginResult().guid);
		Answer<IMLoginResult> quick = new Answer<IMLoginResult>();
		login.quickLogin(quick);
		// Quick login reuses the stored login. Its result is read without awaiting.
		assertEquals(player.guidToken, quick.result.guidToken);
	}

	@Test
	public void loginWithoutWeChatCanceledDenied() throws Exception {
		login.initialize(game);
		Answer<IMLoginResult> missing = new Answer<IMLoginResult>();
		login.loginWithPermission(new ArrayList<String>(), missing, true);
		// With no WeChat installed, the error is already set without any request being answered.
		assertEquals(IMErrorDef.NEEDWECHATAPP, missing.errorCode());

		WeChatApp.install();
		// After install, a fresh WeChatLogin is created and initialized rather than reusing the
		// one initialized without WeChat.
		login = new WeChatLogin();
		login.initialize(game);
		Answer<IMLoginResult> canceled = new Answer<IMLoginResult>();
		login.loginWithPermission(new ArrayList<String>(), canceled, true);
		WeChatApp.received(new SendAuth.Req());
		WeChatApp.answer(new SendAuth.Resp(), ErrCode.ERR_USER_CANCEL);
		// ERR_USER_CANCEL sets the canceled flag instead of an error code.
		assertTrue(canceled.await().canceled);

		Answer<IMLoginResult> denied = new Answer<IMLoginResult>();
		login.loginWithPermission(new ArrayList<String>(), denied, true);
		WeChatApp.received(new SendAuth.Req());
		WeChatApp.answer(new SendAuth.Resp(), ErrCode.ERR_AUTH_DENIED);
		// ERR_AUTH_DENIED maps to USER_DENIED.
		assertEquals(IMErrorDef.USER_DENIED, denied.await().errorCode());

		Answer<IMLoginResult> failed = new Answer<IMLoginResult>();
		login.loginWithPermission(new ArrayList<String>(), failed, true);
		WeChatApp.received(new SendAuth.Req());
		WeChatApp.answer(new SendAuth.Resp(), ErrCode.ERR_SENT_FAILED);
		// ERR_SENT_FAILED maps to SYSTEM. None of the three failed replies leaves the player
		// logged in.
		assertEquals(IMErrorDef.SYSTEM, failed.await().errorCode());
		assertFalse(login.isLogin());
	}

	@Test
	public void strictLoginNeedsKnownPlayer() throws Exception {
		login.initialize(game);
		Answer<IMLoginResult> missing = new Answer<IMLoginResult>();
		login.strictLogin(new ArrayList<String>(), missing, true);
		assertEquals(IMErrorDef.NEEDWECHATAPP, missing.errorCode());
		WeChatApp.install();
		// a strict login that failed or was canceled leaves the next login normal
		assertNotNull(signIn(false, "wx-bob").result);
		Answer<IMLoginResult> canceled = new Answer<IMLoginResult>();
		login.strictLogin(new ArrayList<String>(), canceled, true);
		WeChatApp.received(new SendAuth.Req());
		WeChatApp.answer(new SendAuth.Resp(), ErrCode.ERR_USER_CANCEL);
		assertTrue(canceled.await().canceled);
		assertNotNull(signIn(false, "wx-grace").result);

		// A strict login for an openId GuidServer has no player for answers NEEDUSERDATA.
		assertEquals(IMErrorDef.NEEDUSERDATA, signIn(true, "wx-carol").errorCode());
		// the strict flag is spent: a normal login makes the player, then a strict one finds it
		String guid = signIn(false, "wx-carol").result.guid;
		// A strict login after a normal one for the same openId returns the same guid.
		assertEquals(guid, signIn(true, "wx-carol").result.guid);
	}

	@Test
	public void setLoginResultLogoutQuickLogin() throws Exception {
		WeChatApp.install();
		login.initialize(game);
		IMLoginResult player = signIn(false, "wx-dave").result;

		login.logout();
		// The guid token may still be live just after logout returns. The loop polls every 10 ms
		// for at most 10 s, and the assert after it fails only if the token outlives that.
		for (long end = System.currentTimeMillis() + 10000; GuidServer.isTokenLive(player.guidToken)
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		assertFalse(GuidServer.isTokenLive(player.guidToken));
		assertFalse(login.isLogin());
		assertNull(login.getLoginResult());
		Answer<IMLoginResult> quick = new Answer<IMLoginResult>();
		login.quickLogin(quick);
		// After logout, quick login has no stored data and answers QUICKLOGINDATA.
		assertEquals(IMErrorDef.QUICKLOGINDATA, quick.errorCode());

		// setLoginResult stores the result where a new WeChatLogin initialized on the same game
		// reads it back.
		login.setLoginResult(player);
		WeChatLogin again = new WeChatLogin();
		again.initialize(game);
		assertEquals(player.guid, again.getLoginResult().guid);
	}

	@Test
	public void bindJoinsWeChatToPlayer() throws Exception {
		WeChatApp.install();
		login.initialize(game);
		IMLoginResult player = signIn(false, "wx-erin").result;

		Answer<IMLoginResult> bound = new Answer<IMLoginResult>();
		// bindChannel sends its own SendAuth.Req. It is answered with a code for a different
		// openId, and the result keeps the original player's guid while taking the new openId.
		login.bindChannel(player, bound);
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.state = WeChatApp.received(new SendAuth.Req()).state;
		resp.token = GuidServer.issueCode("wx-frank");
		WeChatApp.answer(resp, ErrCode.ERR_OK);
		IMLoginResult result = bound.await().result;
		assertEquals("wx-frank", result.openId);
		assertEquals(player.guid, result.guid);
	}
}
