package com.tencent.imsdk.sns.api;

/**
 * Receives each message delivered through {@link IMEventQueue} while it is added there.
 */
public interface IEventQueueHandler {
    /**
     * Runs on the thread that called postEvent; msg may be of any type.
     */
    void onHandleMessage(Object msg);
}
