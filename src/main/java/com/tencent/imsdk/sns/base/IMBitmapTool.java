package com.tencent.imsdk.sns.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Images for sharing: a bitmap from a file, and whether a text is an http(s) URL.
 */
public class IMBitmapTool {
    /** The image in the file at path; null when it can't be read. */
    public static Bitmap createFromPath(Context context, String path) {
        if (path == null || !new File(path).canRead()) {
            return null;
        }
        // decodeFile still returns null for a readable file that is not an image.
        return BitmapFactory.decodeFile(path);
    }

    public static boolean isHttpUrl(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
