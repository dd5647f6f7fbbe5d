package com.facebook.share.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;

/**
 * Stand-in for the Facebook SDK's like view: a "Like" label for one object (a page), whose id it
 * keeps as its tag. It talks to no server.
 */
public class LikeView extends FrameLayout {
    public enum ObjectType {
        PAGE
    }

    public LikeView(Context context) {
        super(context);
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("FacebookSdk.sdkInitialize was not called");
        }
        TextView label = new TextView(context);
        label.setText("Like");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.rgb(59, 89, 152));
        addView(label);
    }

    public void setObjectIdAndType(String objectId, ObjectType objectType) {
        // Ignores objectType; the SDK's view also loads like state.
        setTag(objectId);
    }
}
