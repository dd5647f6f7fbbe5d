package com.tencent.imsdk.feedback.base;

import android.content.Context;

/**
 * The one-call feedback channel: initialize once with a context, then send a question.
 */
public abstract class FeedbackDeprecateBase {
    /**
     * Called once before any send.
     */
    public abstract void initialize(Context c);

    public abstract void send(String question);
}
