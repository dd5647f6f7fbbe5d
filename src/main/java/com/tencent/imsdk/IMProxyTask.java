/*
 * Base for proxy tasks: subclasses implement pre-proxy setup, activity-result handling and
 * post-proxy work given an Activity, while the Context passed at construction is kept for
 * getContext.
 */
package com.tencent.imsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class IMProxyTask {
    private Context context = null;

    public IMProxyTask(Context c) {
        context = c;
    }

    public abstract void onPreProxy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onPostProxy(Activity activity);

    public Context getContext() {
        return context;
    }
}
