/*
 * Checks WeChatShare's timeline sharing under Robolectric, with WeChat installed before the share
 * is initialized. The dialog methods build a WXMediaMessage that WeChat receives. The timeline
 * helper checks the request targets WXSceneTimeline and answers it with an errCode that the Answer
 * maps. Link previews are fetched over HTTP from handlers registered on StandInServer. The
 * non-dialog share methods answer NOSUPPORT without any request being taken.
 */
package com.tencent.imsdk.wechat.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.game.infiniteracer2.Start;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.IMResult;
import com.tencent.imsdk.wechat.WeChatApp;
import com.tencent.imsdk.wechat.WeChatApp.Answer;
import com.tencent.mm.sdk.openapi.BaseResp.ErrCode;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
	private WeChatShare share;

	@Before
	public void launch() {
		WeChatApp.install();
		share = new WeChatShare();
		// The share must initialize successfully on a freshly launched game.
		assertTrue(share.initialize(Start.launch()));
	}

	/** The timeline message WeChat received; WeChat answers it with errCode. */
	private WXMediaMessage timeline(int errCode) throws InterruptedException {
		SendMessageToWX.Req req = WeChatApp.received(new SendMessageToWX.Req());
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		WeChatApp.answer(new SendMessageToWX.Resp(), errCode);
		return req.message;
	}

	/**
	 * An 8x8 bitmap serves both as a shared image and, once compressed, as a served preview.
	 */
	private static Bitmap image() {
		return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void shareText() throws Exception {
		Answer<IMResult> answer = new Answer<IMResult>();
		// In shareTextDialog the first argument becomes the message title and the second the text.
		share.shareTextDialog("Caption", "New record!", null, answer);
		WXMediaMessage msg = timeline(ErrCode.ERR_OK);
		assertEquals("Caption", msg.title);
		assertEquals("New record!", ((WXTextObject) msg.mediaObject).text);
		assertEquals(IMErrorDef.SUCCESS, answer.await().result.retCode);
	}

	@Test
	public void shareLinkWithPreview() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image().compress(Bitmap.CompressFormat.PNG, 100, png);
		// Serves the compressed PNG at /wechat/preview.png. The link share's preview URL points
		// there, so thumbData ends up non-empty.
		StandInServer.handle("/wechat/preview.png", exchange -> StandInServer.reply(exchange, 200, "image/png", png.toByteArray()));
		Answer<IMResult> answer = new Answer<IMResult>();
		share.shareLinkDialog("http://game.example/race", "Race me", "Beat 2:01", "http://localhost/wechat/preview.png",
				null, answer);
		WXMediaMessage msg = timeline(ErrCode.ERR_OK);
		assertEquals("http://game.example/race", ((WXWebpageObject) msg.mediaObject).webpageUrl);
		assertEquals("Beat 2:01", msg.description);
		assertTrue(msg.thumbData.length > 0);
		assertEquals(IMErrorDef.SUCCESS, answer.await().result.retCode);

		Answer<IMResult> noPreview = new Answer<IMResult>();
		share.shareLinkDialog("http://game.example/race", "Race me", "Beat 2:01", "http://localhost/wechat/none.png",
				null, noPreview);
		// none.png has no handler, so the preview fetch fails and the share answers NETWORK. No
		// request is answered in this case.
		assertEquals(IMErrorDef.NETWORK, noPreview.await().errorCode());
	}

	@Test
	public void shareImagesOkCanceledDenied() throws Exception {
		Answer<IMResult> byUri = new Answer<IMResult>();
		// A Uri with an http scheme is shared as imageUrl.
		share.shareImageDialog(Uri.parse("http://game.example/shot.png"), "Shot", "My car", null, byUri);
		assertEquals("http://game.example/shot.png", ((WXImageObject) timeline(ErrCode.ERR_OK).mediaObject).imageUrl);
		assertNotNull(byUri.result);

		Answer<IMResult> byPath = new Answer<IMResult>();
		// A path string goes into imagePath. ERR_USER_CANCEL then gives CANCELED.
		share.shareImageDialog("/sdcard/shot.png", "Shot", "My car", null, byPath);
		assertEquals("/sdcard/shot.png", ((WXImageObject) timeline(ErrCode.ERR_USER_CANCEL).mediaObject).imagePath);
		assertEquals(IMErrorDef.CANCELED, byPath.errorCode());

		Answer<IMResult> byBitmap = new Answer<IMResult>();
		// A Bitmap is sent as imageData bytes. ERR_AUTH_DENIED gives USER_DENIED.
		share.shareImageDialog(image(), "Shot", "My car", null, byBitmap);
		WXMediaMessage msg = timeline(ErrCode.ERR_AUTH_DENIED);
		assertEquals("Shot", msg.title);
		assertTrue(((WXImageObject) msg.mediaObject).imageData.length > 0);
		assertEquals(IMErrorDef.USER_DENIED, byBitmap.errorCode());

		Answer<IMResult> byFileUri = new Answer<IMResult>();
		share.shareImageDialog(Uri.parse("file:///sdcard/shot.png"), "Shot", "My car", null, byFileUri);
		// A file: Uri is rejected with NOSUPPORT before anything reaches WeChat.
		assertEquals(IMErrorDef.NOSUPPORT, byFileUri.errorCode());
	}

	@Test
	public void emptyTextAndSilentShares() {
		Answer<IMResult> empty = new Answer<IMResult>();
		// An empty title makes the text dialog answer NOUSERDATA.
		share.shareTextDialog("", "text", null, empty);
		assertEquals(IMErrorDef.NOUSERDATA, empty.errorCode());

		Answer<IMResult> text = new Answer<IMResult>();
		Answer<IMResult> link = new Answer<IMResult>();
		Answer<IMResult> uri = new Answer<IMResult>();
		Answer<IMResult> bitmap = new Answer<IMResult>();
		// shareText takes the text first and the caption second, the reverse of shareTextDialog.
		share.shareText("text", "Caption", null, text);
		share.shareLink("http://game.example", "Caption", "d", "http://game.example/p.png", null, link);
		share.shareImage(Uri.parse("http://game.example/shot.png"), "Caption", "d", null, uri);
		share.shareImage(image(), "Caption", "d", null, bitmap);
		// All four non-dialog shares answer NOSUPPORT, and WeChat is never asked to receive
		// anything.
		for (Answer<IMResult> silent : new Answer[] { text, link, uri, bitmap }) {
			assertEquals(IMErrorDef.NOSUPPORT, silent.errorCode());
		}
	}
}
