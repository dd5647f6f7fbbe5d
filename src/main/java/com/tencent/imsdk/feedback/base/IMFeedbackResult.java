package com.tencent.imsdk.feedback.base;

import com.tencent.imsdk.IMResult;

/**
 * Answer of the unread message query: the IMErrorDef code, its text and the unread count (-1 when
 * the query failed).
 */
public class IMFeedbackResult extends IMResult {
    /**
     * Read only when retCode shows success; it is -1 otherwise.
     */
    public int count;
}
