/*
 * Shares text, links and images to a WeChat chat through the WeChat open API. initialize creates
 * the API handle that every send uses. Each send method builds a WXMediaMessage on the caller's
 * thread, then starts a new thread that loads an optional thumbnail from thumbPath and passes the
 * message to sendMessageToWX. sendMessageToWX registers this object with the shared IMEventQueue,
 * stores the caller's callback in callbackHolder and sends the request. When a BaseResp arrives
 * through onHandleMessage, onResp maps its error code to onSuccess or onError. Because
 * callbackHolder holds one callback, a second send before the first reply replaces the first
 * callback.
 */
package com.tencent.imsdk.wechat.friend;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.IMException;
import com.tencent.imsdk.sns.api.IEventQueueHandler;
import com.tencent.imsdk.sns.api.IMEventQueue;
import com.tencent.imsdk.sns.base.IMBitmapTool;
import com.tencent.imsdk.sns.base.IMFriendBase;
import com.tencent.imsdk.sns.base.IMFriendContent;
import com.tencent.imsdk.sns.base.IMFriendResult;
import com.tencent.imsdk.tool.etc.IMLogger;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatFriend extends IMFriendBase implements IEventQueueHandler {

	/**
	 * Created in initialize; every send dereferences it, so initialize has to run before any send.
	 */
	private IWXAPI iwxapi;
	/**
	 * Callback of the most recent send, read by onResp when WeChat replies.
	 */
	private IMCallback<IMFriendResult> callbackHolder;

	/**
	 * @see IMFriendBase#initialize(Context)
	 * @param context
	 *            上下文对象
	 * @return boolean
	 */
	@Override
	public boolean initialize(Context context) {
		super.initialize(context);

		iwxapi = WXAPIFactory.createWXAPI(context, IMConfig.getWechatAppId(),
				false);
		// True only when the WeChat app is installed and supports the API; the handle is kept
		// whatever the result.
		return iwxapi.isWXAppInstalled() && iwxapi.isWXAppSupportAPI();

	}

	/**
	 * Transaction ids are the type followed by the current time in milliseconds, for example
	 * "text" at 123 ms gives "text123"; a null type gives just the time.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * @see IMFriendBase#invite(IMFriendContent, IMCallback)
	 */
	@Override
	public void invite(IMFriendContent content, IMCallback<IMFriendResult> callback) {
		// An invite goes out as a link message, so it uses content.link, title and content.
		this.sendLink(content, callback);
	}

	/**
	 * @see IMFriendBase#sendText(IMFriendContent, IMCallback)
	 */
	@Override
	public void sendText(final IMFriendContent content,final IMCallback<IMFriendResult> callback) {
		// The text is placed both in the text object and in the message description.
		WXTextObject textObj = new WXTextObject();
		textObj.text = content.content;
		final WXMediaMessage wxMediaMessage = new WXMediaMessage();
		wxMediaMessage.mediaObject = textObj;
		wxMediaMessage.title = content.title;
		wxMediaMessage.description = content.content;
		
		// Thumbnail decoding runs off the caller's thread, and the message is sent from that
		// worker thread once the thumbnail step has finished, whether or not a thumbnail was set.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A null or empty thumbPath skips the thumbnail; a path that fails to decode is
				// logged, and the message is sent without one.
				if ((content.thumbPath != null) && (content.thumbPath.length() > 0)) {
					Bitmap thumbImage = IMBitmapTool.createFromPath(currentContext, content.thumbPath);
					if (thumbImage != null) {
						IMLogger.d("set thumb image : " + content.thumbPath);
						wxMediaMessage.setThumbImage(thumbImage);
					} else {
						IMLogger.d("thumb image is not set : " + content.thumbPath);
					}
				}
				sendMessageToWX(wxMediaMessage, "text", callback);
			}
		}).start();
	}

	/**
	 * @see IMFriendBase#sendLink(IMFriendContent, IMCallback)
	 */
	@Override
	public void sendLink(final IMFriendContent content,final IMCallback<IMFriendResult> callback) {
		WXWebpageObject webObj = new WXWebpageObject();
		// The link URL is the only content of the web page object; title and text go in the
		// message itself.
		webObj.webpageUrl = content.link;
		final WXMediaMessage wxMediaMessage = new WXMediaMessage();
		wxMediaMessage.mediaObject = webObj;
		wxMediaMessage.title = content.title;
		wxMediaMessage.description = content.content;
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				if ((content.thumbPath != null) && (content.thumbPath.length() > 0)) {
					Bitmap thumbImage = IMBitmapTool.createFromPath(currentContext, content.thumbPath);
					if (thumbImage != null) {
						IMLogger.d("set thumb image : " + content.thumbPath);
						wxMediaMessage.setThumbImage(thumbImage);
					} else {
						IMLogger.d("thumb image is not set : " + content.thumbPath);
					}
				}
				
				// "url" becomes the transaction prefix, as "text" and "image" do in the other
				// senders.
				sendMessageToWX(wxMediaMessage, "url", callback);
			}
		}).start();
		
	}

	/**
	 * @see IMFriendBase#sendImage(IMFriendContent, IMCallback)
	 */
	@Override
	public void sendImage(final IMFriendContent content,final IMCallback<IMFriendResult> callback) {
		WXImageObject imageObj = new WXImageObject();
		// A value that IMBitmapTool.isHttpUrl accepts is set as imageUrl; any other value is used
		// as a local file path.
		if (IMBitmapTool.isHttpUrl(content.imagePath)) {
			imageObj.imageUrl = content.imagePath;
		} else {
			imageObj.imagePath = content.imagePath;
		}

		final WXMediaMessage wxMediaMessage = new WXMediaMessage();
		wxMediaMessage.title = content.title;
		wxMediaMessage.description = content.content;
		wxMediaMessage.mediaObject = imageObj;
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				if ((content.thumbPath != null) && (content.thumbPath.length() > 0)) {
					Bitmap thumbImage = IMBitmapTool.createFromPath(currentContext, content.thumbPath);
					if (thumbImage != null) {
						IMLogger.d("set thumb image : " + content.thumbPath);
						wxMediaMessage.setThumbImage(thumbImage);
					} else {
						IMLogger.d("thumb image is not set : " + content.thumbPath);
					}
				}
				sendMessageToWX(wxMediaMessage, "image", callback);
			}
		}).start();
	}

	public class FriendJsonKey {

		public static final String URL = "url";

	}

	private void sendMessageToWX(WXMediaMessage msg, String type,
			IMCallback<IMFriendResult> callback) {
		// Registering before sendReq means the handler is already listening when the reply is
		// posted; onHandleMessage removes it again.
		IMEventQueue.getInstance().addEventHandler(this);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(type);
		req.message = msg;
		// The session scene sends to a chat that the user picks in WeChat.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		// Stored before sendReq, so onResp finds it even if the reply comes back quickly.
		callbackHolder = callback;
		iwxapi.sendReq(req);
	}

	private void onResp(BaseResp baseResp) { // 微信端异步回调
		IMLogger.d("WeChat Friend onResp ...");

		// Without a stored callback, the reply is only logged.
		if (null == callbackHolder) {
			IMLogger.e("Callback is null, please try it again");
			return;
		}

		// Any response type other than SendMessageToWX.Resp is reported as SYSTEM, with the
		// response's errStr.
		if (!(baseResp instanceof SendMessageToWX.Resp)) {
			callbackHolder.onError(new IMException(IMErrorDef.SYSTEM,
					baseResp.errStr));
			return;
		}

		// Success, cancel and denial each get their own result. Any other errCode becomes
		// NOSUPPORT carrying the number, for example -3 gives "Error Code : -3".
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			IMFriendResult iMFriendResult = new IMFriendResult(
					IMErrorDef.SUCCESS, "WeChat invite friend success");
			callbackHolder.onSuccess(iMFriendResult);
			break;

		case BaseResp.ErrCode.ERR_USER_CANCEL:
			callbackHolder.onError(new IMException(IMErrorDef.CANCELED));
			break;

		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			callbackHolder.onError(new IMException(IMErrorDef.USER_DENIED));
			break;

		default:
			callbackHolder.onError(new IMException(IMErrorDef.NOSUPPORT,
					"Error Code : " + baseResp.errCode));
			break;
		}

	}

	@Override
	public void onHandleMessage(Object msg) {
		// Messages that are not a BaseResp are ignored and leave this handler registered.
		if (msg instanceof BaseResp) {
			onResp((BaseResp) msg);
			IMEventQueue.getInstance().deleteEventHandler(this);
		}
	}

}
