package com.tencent.imsdk.tool.etc;

import android.util.Log;

/**
 * SDK log: writes any object's text to the Android log under one tag.
 */
public class IMLogger {
    private static final String TAG = "IMSDK";

    public static void d(Object msg) {
        // String.valueOf logs a null message as "null" instead of throwing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
