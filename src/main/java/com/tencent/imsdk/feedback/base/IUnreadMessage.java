package com.tencent.imsdk.feedback.base;

import android.content.Context;

/**
 * Asks the support server for the team's new replies and answers with the player's unread count.
 */
public interface IUnreadMessage {
    void getUnreadMessage(Context context, UnreadMessageListener listener);

    interface UnreadMessageListener {
        /**
         * The count is -1 when the query failed.
         */
        void getUnreadMessageCount(IMFeedbackResult result);
    }
}
