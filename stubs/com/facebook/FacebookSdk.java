package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry (the served SDK needs support libraries that the registry
 * here lacks): keeps the application context it is started with.
 */
public class FacebookSdk {
    private static Context applicationContext;

    /**
     * Keeps only the context; the real SDK also reads settings such as the app ID from the
     * manifest.
     */
    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
