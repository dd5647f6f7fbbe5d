/*
 * Shares text, links and images to the WeChat timeline through IWXAPI. initialize must run first,
 * because it creates both iwxapi and the shared eventResponse handler. Each dialog variant builds
 * a WXMediaMessage and passes it to sendMessageToWX. That method registers the handler on
 * IMEventQueue, stores the caller's callback in WXShareEventResponse.callbackHolder and sends the
 * request, and the result arrives later through that handler. The silent variants call back
 * straight away with NOSUPPORT and send nothing.
 */
package com.tencent.imsdk.wechat.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.IMException;
import com.tencent.imsdk.IMResult;
import com.tencent.imsdk.sns.api.IMEventQueue;
import com.tencent.imsdk.sns.base.IMShareBase;
import com.tencent.imsdk.tool.etc.IMLogger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public class WeChatShare extends IMShareBase {
    private IWXAPI iwxapi;
    private WXShareEventResponse eventResponse;

    @Override
    public boolean initialize(Context context) {
        super.initialize(context);
        eventResponse = new WXShareEventResponse(currentContext);
        iwxapi = WXAPIFactory.createWXAPI(context, IMConfig.getWechatAppId(), false);
        // iwxapi is created even when this returns false, so a false result means WeChat is
        // missing or cannot accept API requests, not that setup failed.
        return iwxapi.isWXAppInstalled() && iwxapi.isWXAppSupportAPI();
    }

    private String buildTransaction(final String type) {
        // The type prefix plus the current millisecond time makes the transaction id. For example,
        // type "img" at time 1234 gives "img1234", and a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void shareText(String text, String caption, JSONObject initialValues, IMCallback<IMResult> shareCallback) {
        IMLogger.d("WeChat not supported silent shareText yet");
        shareCallback.onError(new IMException(IMErrorDef.NOSUPPORT));
    }

    @Override
    public void shareTextDialog(String caption, String text, JSONObject initialValues,
                         IMCallback<IMResult> shareCallback) {
        // An empty caption or text fails with NOUSERDATA before anything is sent. A null argument
        // throws NullPointerException here instead of calling back.
        if (caption.length() == 0 || text.length() == 0) {
            shareCallback.onError(new IMException(IMErrorDef.NOUSERDATA));
            return;
        }

        WXTextObject wxText = new WXTextObject();
        wxText.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxText;
        msg.title = caption;
        msg.description = text;
        sendMessageToWX(msg, "text", shareCallback);
    }

    @Override
    public void shareLink(String content, String caption, String description, String previewImageUrl,
                    JSONObject initialValues, IMCallback<IMResult> shareCallback) {
        IMLogger.d("WeChat not supported silent shareLink yet");
        shareCallback.onError(new IMException(IMErrorDef.NOSUPPORT));
    }

    @Override
    public void shareLinkDialog(final String content, final String caption, final String description, final String previewImageUrl,
                          JSONObject initialValues, final IMCallback<IMResult> shareCallback) {
        // The preview image is downloaded on a new worker thread, so the caller returns at once.
        // Any onError from the catch block runs on that worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = content;

                    // The constructor already receives the webpage object, so the next assignment
                    // sets the same value again.
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.mediaObject = webpage;
                    msg.title = caption;
                    msg.description = description;

                    // An IOException from the URL is logged and reported as a network error; the
                    // message is not sent.
                    InputStream is = new URL(previewImageUrl).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // The decoded preview becomes the message thumbnail.
                    // BitmapFactory.decodeStream returns null for data it cannot decode, and that
                    // null is passed on unchanged.
                    msg.setThumbImage(bitmap);

                    sendMessageToWX(msg, "webpage", shareCallback);
                } catch (IOException e) {
                    IMLogger.e(e.getMessage());
                    shareCallback.onError(new IMException(IMErrorDef.NETWORK, e.getMessage()));
                }
            }
        }).start();
    }

    @Override
    public void shareImage(Uri sourceUri, String caption, String description, JSONObject initialValues,
                    IMCallback<IMResult> shareCallback) {
        IMLogger.d("WeChat not supported silent shareImage yet");
        shareCallback.onError(new IMException(IMErrorDef.NOSUPPORT));
    }

    @Override
    public void shareImageDialog(Uri sourceUri, String caption, String description, JSONObject initialValues,
            IMCallback<IMResult> shareCallback) {
        // A URI without a scheme gives null here, and equalsIgnoreCase(null) is false, so such
        // URIs take the NOSUPPORT branch, as do "https" URIs.
        String scheme = sourceUri.getScheme();
        // Only the "http" scheme is handled; any other scheme fails with NOSUPPORT.
        if ("http".equalsIgnoreCase(scheme)) {
            WXImageObject imgObj = new WXImageObject();
            // WeChat receives the full URI string as a remote image URL rather than image data.
            imgObj.imageUrl = sourceUri.toString();

            WXMediaMessage msg = new WXMediaMessage();
            msg.description = description;
            msg.mediaObject = imgObj;
            msg.title = caption;
            sendMessageToWX(msg, "img", shareCallback);
        } else {
            shareCallback.onError(new IMException(IMErrorDef.NOSUPPORT));
        }
    }

    @Override
    public void shareImage(Bitmap sourceImage, String caption, String description, JSONObject initialValues,
                    IMCallback<IMResult> shareCallback) {
        IMLogger.d("WeChat not supported silent shareImage yet");
        shareCallback.onError(new IMException(IMErrorDef.NOSUPPORT));
    }

    @Override
    public void shareImageDialog(String imagePath, String caption, String description, JSONObject initialValues,
            IMCallback<IMResult> shareCallback) {
        WXImageObject imgObj = new WXImageObject();
        // The path goes into the message as given, with no check here that the file exists.
        imgObj.imagePath = imagePath;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = caption;
        msg.description = description;
        sendMessageToWX(msg, "img", shareCallback);
    }

    @Override
    public void shareImageDialog(Bitmap bitmap, String caption, String description, JSONObject initialValues,
            IMCallback<IMResult> shareCallback) {
        // The bitmap is handed to the WXImageObject constructor rather than assigned to a field.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = caption;
        msg.description = description;
        sendMessageToWX(msg, "img", shareCallback);
    }

    private void sendMessageToWX(WXMediaMessage msg, String type, IMCallback<IMResult> shareCallback) {
        // Registering before sendReq keeps the response from arriving while no handler is
        // listening, since the handler removes itself after one response.
        IMEventQueue.getInstance().addEventHandler(eventResponse);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = msg;
        // Every share in this class targets the timeline scene; no other scene is chosen anywhere.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        // Overlapping shares overwrite this static field, so only the latest caller's callback
        // receives the next response.
        WXShareEventResponse.callbackHolder = shareCallback;
        // The return value of sendReq is ignored, so a request that is not delivered produces no
        // callback from this method.
        iwxapi.sendReq(req);
    }
}
