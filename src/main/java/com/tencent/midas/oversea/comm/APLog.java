/*
 * Writes each SDK log line under the single tag MidasPay, with the caller's tag as a prefix.
 */
package com.tencent.midas.oversea.comm;

import android.util.Log;

/**
 * Log of the payment SDK.
 */
public class APLog {
    private static final String TAG = "MidasPay";

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
