package com.tencent.imsdk.sns.base;

import com.tencent.imsdk.IMResult;

/**
 * Outcome of a message or invite to a friend.
 */
public class IMFriendResult extends IMResult {
    /**
     * A friend-typed IMResult; it adds no fields.
     */
    public IMFriendResult(int code, String msg) {
        super(code, msg);
    }
}
