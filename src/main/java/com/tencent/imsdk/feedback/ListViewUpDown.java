package com.tencent.imsdk.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The scrolling list of the message layouts (conversations, the messages of one conversation).
 */
public class ListViewUpDown extends ListView {
    public ListViewUpDown(Context context) {
        super(context);
    }

    /**
     * Needed so layouts can inflate this view from XML.
     */
    public ListViewUpDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewUpDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
