package com.tencent.imsdk;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's one background thread, and a Handler on it.
 */
public class IMHandlerThread {
    private static Handler handler;

    /**
     * Synchronized so two first calls can't start two threads.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("IMSDK");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
