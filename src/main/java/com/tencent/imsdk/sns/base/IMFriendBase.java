package com.tencent.imsdk.sns.base;

import android.content.Context;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMConfig;

/**
 * Base of a friend channel: keeps the context and sends a message or invite to a friend chosen in
 * the channel's app.
 */
public abstract class IMFriendBase {
    protected Context currentContext;

    /**
     * Sets currentContext and initializes IMConfig with it. It is always true in this base; a
     * channel may override it to report failure.
     */
    public boolean initialize(Context context) {
        currentContext = context;
        IMConfig.initialize(context);
        return true;
    }

    public abstract void invite(IMFriendContent content, IMCallback<IMFriendResult> callback);

    public abstract void sendText(IMFriendContent content, IMCallback<IMFriendResult> callback);

    public abstract void sendLink(IMFriendContent content, IMCallback<IMFriendResult> callback);

    public abstract void sendImage(IMFriendContent content, IMCallback<IMFriendResult> callback);
}
