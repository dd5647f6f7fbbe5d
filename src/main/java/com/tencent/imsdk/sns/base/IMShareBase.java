/*
 * Contract that each share channel implements. initialize stores the context and sets up IMConfig,
 * and each share method reports its outcome through an IMCallback of IMResult. The plain methods
 * share without showing a screen, while the Dialog ones open the channel's own screen. An image
 * can be given as a Uri or a Bitmap, and a Dialog share can also take a file path.
 */
package com.tencent.imsdk.sns.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.IMResult;

import org.json.JSONObject;

/**
 * Base of a share channel: keeps the context; the plain methods share silently, the Dialog ones
 * through the channel's own screen.
 */
public abstract class IMShareBase {
    protected Context currentContext;

    /**
     * Always answers true here; a channel that overrides it can report a failed start.
     */
    public boolean initialize(Context context) {
        currentContext = context;
        IMConfig.initialize(context);
        return true;
    }

    public abstract void shareText(String text, String caption, JSONObject initialValues,
            IMCallback<IMResult> shareCallback);

    /**
     * Takes caption before text, the reverse of shareText's order, so arguments must not be passed
     * through positionally.
     */
    public abstract void shareTextDialog(String caption, String text, JSONObject initialValues,
            IMCallback<IMResult> shareCallback);

    public abstract void shareLink(String content, String caption, String description, String previewImageUrl,
            JSONObject initialValues, IMCallback<IMResult> shareCallback);

    public abstract void shareLinkDialog(String content, String caption, String description, String previewImageUrl,
            JSONObject initialValues, IMCallback<IMResult> shareCallback);

    public abstract void shareImage(Uri sourceUri, String caption, String description, JSONObject initialValues,
            IMCallback<IMResult> shareCallback);

    public abstract void shareImageDialog(Uri sourceUri, String caption, String description,
            JSONObject initialValues, IMCallback<IMResult> shareCallback);

    /**
     * Overloads the Uri form; the argument's static type picks which one runs.
     */
    public abstract void shareImage(Bitmap sourceImage, String caption, String description,
            JSONObject initialValues, IMCallback<IMResult> shareCallback);

    public abstract void shareImageDialog(String imagePath, String caption, String description,
            JSONObject initialValues, IMCallback<IMResult> shareCallback);

    public abstract void shareImageDialog(Bitmap bitmap, String caption, String description,
            JSONObject initialValues, IMCallback<IMResult> shareCallback);
}
