/*
 * Checks that WeChatFriend sends chat-session messages to WeChat and turns WeChat's replies into
 * IMFriendResult answers, under Robolectric. Each test fills the shared IMFriendContent and calls
 * a send method. The session helper then takes the request WeChat received, checks that it is
 * aimed at a session and not the timeline, and answers it with a chosen errCode. Assertions read
 * the captured message and the Answer. Setup must install WeChat before launching the game and
 * initializing the friend object.
 */
package com.tencent.imsdk.wechat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.game.infiniteracer2.Start;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.sns.base.IMFriendContent;
import com.tencent.imsdk.sns.base.IMFriendResult;
import com.tencent.imsdk.wechat.WeChatApp;
import com.tencent.imsdk.wechat.WeChatApp.Answer;
import com.tencent.mm.sdk.openapi.BaseResp.ErrCode;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatFriendTest {
	private Activity game;
	private WeChatFriend friend;
	private IMFriendContent content;

	@Before
	public void launch() {
		WeChatApp.install();
		game = Start.launch();
		friend = new WeChatFriend();
		// initialize must succeed. WeChat was installed just above.
		assertTrue(friend.initialize(game));
		content = new IMFriendContent();
		content.title = "Infinite Racer 2";
		content.content = "Race me!";
		content.link = "http://game.example/invite";
	}

	/** The session message WeChat received; WeChat answers it with errCode. */
	private WXMediaMessage session(int errCode) throws InterruptedException {
		// received is handed a blank request of the expected type and returns the
		// SendMessageToWX.Req that WeChat got.
		SendMessageToWX.Req req = WeChatApp.received(new SendMessageToWX.Req());
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		// The reply's errCode is what the Answer maps. Across these tests, ERR_OK gives SUCCESS,
		// ERR_USER_CANCEL gives CANCELED, and 42 gives NOSUPPORT with the message "Error Code :
		// 42".
		WeChatApp.answer(new SendMessageToWX.Resp(), errCode);
		return req.message;
	}

	@Test
	public void sendTextWithThumb() throws Exception {
		// Writes a real 8x8 PNG into the app's files directory, so thumbPath names a readable
		// image and thumbData comes out non-empty.
		File thumb = new File(game.getFilesDir(), "thumb.png");
		FileOutputStream out = new FileOutputStream(thumb);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		content.thumbPath = thumb.getPath();
		Answer<IMFriendResult> answer = new Answer<IMFriendResult>();
		friend.sendText(content, answer);
		WXMediaMessage msg = session(ErrCode.ERR_OK);
		assertEquals("Race me!", ((WXTextObject) msg.mediaObject).text);
		assertTrue(msg.thumbData.length > 0);
		// result is read without awaiting, so this test expects the answer to be set by the time
		// session returns.
		assertEquals(IMErrorDef.SUCCESS, answer.result.retCode);
	}

	@Test
	public void linkInviteAndImage() throws Exception {
		// A thumb path with no file behind it does not stop the link from being sent. The message
		// simply carries null thumbData.
		content.thumbPath = "/no/such/thumb.png";
		Answer<IMFriendResult> link = new Answer<IMFriendResult>();
		friend.sendLink(content, link);
		WXMediaMessage msg = session(ErrCode.ERR_USER_CANCEL);
		assertEquals("http://game.example/invite", ((WXWebpageObject) msg.mediaObject).webpageUrl);
		assertNull(msg.thumbData);
		assertEquals(IMErrorDef.CANCELED, link.errorCode());

		Answer<IMFriendResult> invite = new Answer<IMFriendResult>();
		friend.invite(content, invite);
		// The invite travels as a session message whose title is content.title.
		assertEquals("Infinite Racer 2", session(42).title);
		assertEquals(IMErrorDef.NOSUPPORT, invite.errorCode());
		assertEquals("Error Code : 42", invite.error.getMessage());

		// An https imagePath is sent as imageUrl. A local path below goes into imagePath instead,
		// and imageUrl stays null.
		content.imagePath = "https://game.example/shot.png";
		Answer<IMFriendResult> byUrl = new Answer<IMFriendResult>();
		friend.sendImage(content, byUrl);
		assertEquals(content.imagePath, ((WXImageObject) session(ErrCode.ERR_OK).mediaObject).imageUrl);
		content.imagePath = "/sdcard/shot.png";
		Answer<IMFriendResult> byPath = new Answer<IMFriendResult>();
		friend.sendImage(content, byPath);
		WXImageObject image = (WXImageObject) session(ErrCode.ERR_OK).mediaObject;
		assertEquals("/sdcard/shot.png", image.imagePath);
		assertNull(image.imageUrl);
		assertEquals(IMErrorDef.SUCCESS, byPath.result.retCode);
	}
}
