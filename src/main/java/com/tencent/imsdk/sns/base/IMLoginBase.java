package com.tencent.imsdk.sns.base;

import android.content.Context;

/**
 * Base of a login channel: keeps the context and the current login.
 */
public abstract class IMLoginBase {
    protected Context currentContext;
    protected IMLoginResult loginResult;

    public boolean initialize(Context context) {
        currentContext = context;
        return true;
    }

    public IMLoginResult getLoginResult() {
        return loginResult;
    }
}
