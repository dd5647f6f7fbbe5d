/*
 * Drives the Facebook like dialog the way the game side would. initialize sets a 600 by 500 area
 * at 0,0, unityShow builds the dialog once the main looper runs, and the test checks the six-child
 * layout's bands, the like view's page tag, and that both close and go dismiss the dialog, with go
 * opening the page in a browser.
 */
package com.tencent.imsdk.facebooklikebuttonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.share.widget.LikeView;
import com.tencent.game.infiniteracer2.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookLikeButtonTest {

    /**
     * unityShow posts its work, so the looper must idle before the latest dialog exists.
     */
    private Dialog show(String info) {
        FacebookLikeButton.unityShow(info, "examplepage");
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static RelativeLayout.LayoutParams band(View view) {
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void likeDialog() {
        Activity game = Start.launch();
        FacebookLikeButton.initialize(0, 0, 600, 500);
        FacebookLikeButton.setGoButtonText("Los");
        Dialog first = show("Like us");
        Dialog dialog = show("Like our page");
        // A second show builds a new dialog and hides the first.
        assertNotSame(first, dialog);
        assertFalse(first.isShowing());
        assertTrue(dialog.isShowing());

        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.dialog_layout);
        assertEquals(6, layout.getChildCount());
        View header = layout.getChildAt(0);
        TextView close = (TextView) layout.getChildAt(1);
        TextView info = (TextView) layout.getChildAt(2);
        View bottom = layout.getChildAt(3);
        LikeView like = (LikeView) layout.getChildAt(4);
        TextView go = (TextView) layout.getChildAt(5);
        // The bands stack down the 500 height given to initialize: header 60, info from 60 with
        // height 315, so bottom starts at 375, and 375 plus its 125 ends at 500.
        assertEquals(60, band(header).height);
        assertEquals(90, band(close).width);
        assertEquals("Like our page", info.getText().toString());
        assertEquals(315, band(info).height);
        assertEquals(60, band(info).topMargin);
        assertEquals(375, band(bottom).topMargin);
        assertEquals(125, band(bottom).height);
        assertEquals("examplepage", like.getTag());
        assertEquals(400, band(like).topMargin);
        assertEquals("Los", go.getText().toString());
        assertEquals(330, band(go).leftMargin);

        // Close must dismiss the dialog without starting any activity.
        close.performClick();
        assertFalse(dialog.isShowing());

        // Shown again because close dismissed the previous one; child 5 is the go button.
        dialog = show("Like our page");
        ((TextView) ((RelativeLayout) dialog.findViewById(R.id.dialog_layout)).getChildAt(5)).performClick();
        assertFalse(dialog.isShowing());
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The page name given to unityShow is appended to the Facebook address.
        assertEquals("https://www.facebook.com/examplepage", browser.getDataString());
    }
}
