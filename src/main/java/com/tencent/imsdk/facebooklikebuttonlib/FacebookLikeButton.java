/*
 * Shows a modal dialog built entirely in code, with a header image, a close arrow, a text panel,
 * and a bottom strip holding the platform like button and a GO button. All state is static, so
 * initialize must run before show: it sets the context, initializes the Facebook SDK and stores
 * the dialog size, and w and h stay 0 until then. unityShow lets the Unity side call in from its
 * own thread by posting show to the activity's UI thread. Each show closes any dialog still open
 * and builds a fresh one. The click listeners read the static dialog field to dismiss it.
 */
package com.tencent.imsdk.facebooklikebuttonlib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.share.widget.LikeView;
import com.unity3d.player.UnityPlayer;

public class FacebookLikeButton {

    /**
     * The single dialog instance, replaced on every show; the close and GO listeners dismiss
     * whatever it holds at click time.
     */
    private static Dialog dialog;
    private static Context currentContext;
    private static int x;
    private static int y;
    private static int w;
    private static int h;
    /**
     * Label for the GO button, read only when a dialog is built, so setGoButtonText affects only
     * dialogs shown afterwards.
     */
    private static String goButtonText = "GO";

    public static void setContext(Context context) {
        currentContext = context;
    }

    public static void setGoButtonText(String text) {
        goButtonText = text;
    }

    public static void initialize(int x1, int y1, int w1, int h1) {
        // Takes the context from the current Unity activity, so a context set earlier through
        // setContext is replaced here.
        currentContext = UnityPlayer.currentActivity;
        FacebookSdk.sdkInitialize(currentContext);

        x = x1;
        y = y1;
        w = w1;
        h = h1;
    }

    public static void unityShow(final String info, final String url) {
        // Dialogs and views must be created on the UI thread, so the work is posted there rather
        // than run on the caller's thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(info, url);
            }
        });
    }

    public static void show(String info, String url) {
        // Closes a dialog left open by an earlier call so only one is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(currentContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.facebook_likeview);
        dialog.setCancelable(true);
        // The transparent window background leaves only the drawables added below visible, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int dialogW = w;
        int dialogH = h;
        // Every child size below is a fraction of these two values; e.g. with w=800 and h=600 the
        // header is 72 high (0.12), the text panel 378 (0.63) and the bottom strip 150 (0.25),
        // which together fill all 600.
        dialog.getWindow().setLayout(dialogW, dialogH);

        RelativeLayout dialogLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_layout);

        // If the inflated layout lacks this container, nothing is added and the dialog is never
        // shown.
        if (dialogLayout == null) {
            Log.d("iMSDK", "layout is empty");
            return;
        }
        Log.d("iMSDK", "linear layout ok");

        ImageView img_head = new ImageView(currentContext);
        img_head.setImageDrawable(currentContext.getResources().getDrawable(R.drawable.com_tencent_infiniteracer_ssgame_facebook_likeview_header));
        img_head.setScaleType(ImageView.ScaleType.FIT_XY);
        int imgHeadW = dialogW;
        int imgHeadH = (int) (dialogH * 0.12);
        RelativeLayout.LayoutParams imgHeadLayout = new RelativeLayout.LayoutParams(imgHeadW, imgHeadH);
        img_head.setLayoutParams(imgHeadLayout);
        dialogLayout.addView(img_head);

        final TextView tv_close = new TextView(currentContext);
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable; the same split is repeated for the title and GO views.
        if (Build.VERSION.SDK_INT < 16) {
            tv_close.setBackgroundDrawable(currentContext.getResources().getDrawable(R.drawable.com_tencent_infiniteracer_ssgame_facebook_likeview_arrow));
        } else {
            tv_close.setBackground(currentContext.getResources().getDrawable(R.drawable.com_tencent_infiniteracer_ssgame_facebook_likeview_arrow));
        }
        // The close arrow sits in the top-left corner, as high as the header and 1.5 times as
        // wide, 108x72 in the 800x600 example.
        int tvCloseW = (int) (imgHeadH * 1.5);
        int tvCloseH = imgHeadH;
        RelativeLayout.LayoutParams tvCloseLayout = new RelativeLayout.LayoutParams(tvCloseW, tvCloseH);
        tvCloseLayout.leftMargin = 0;
        tvCloseLayout.topMargin = 0;
        tv_close.setLayoutParams(tvCloseLayout);
        dialogLayout.addView(tv_close);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tv_title = new TextView(currentContext);
        if (Build.VERSION.SDK_INT < 16) {
            tv_title.setBackgroundDrawable(currentContext.getResources().getDrawable(R.drawable.com_tencent_infiniteracer_ssgame_facebook_likeview_text));
        } else {
            tv_title.setBackground(currentContext.getResources().getDrawable(R.drawable.com_tencent_infiniteracer_ssgame_facebook_likeview_text));
        }
        tv_title.setGravity(Gravity.CENTER);

        tv_title.setTextColor(Color.argb(255, 105, 42, 17));

        //text area parameters
        int tvTitleW = dialogW;
        // With h=600 the panel is 378 high, with 80 px horizontal padding (10% of width), 37 px
        // vertical padding and a text size of 15, which setTextSize treats as sp.
        int tvTitleH = (int) (dialogH * 0.63);
        int tvTitlePaddingH = (int) (tvTitleW * 0.1);
        int tvTitlePaddingV = (int) (tvTitleH * 0.10);
        // A top margin equal to the header height places the panel directly under the header
        // image.
        int tvTitleMT = imgHeadH;
        RelativeLayout.LayoutParams tvTitleLayout = new RelativeLayout.LayoutParams(tvTitleW, tvTitleH);
        tvTitleLayout.addRule(RelativeLayout.BELOW, tv_close.getId());
        tvTitleLayout.leftMargin = 0;
        tvTitleLayout.rightMargin = 0;
        tvTitleLayout.topMargin = tvTitleMT;
        tv_title.setLayoutParams(tvTitleLayout);
        tv_title.setPadding(tvTitlePaddingH, tvTitlePaddingV,
                tvTitlePaddingH, tvTitlePaddingV);
        tv_title.setText(info);
        tv_title.setTextColor(Color.parseColor("#FFFFFF"));
        tv_title.setTextSize((int) (tvTitleH * 0.04));
        dialogLayout.addView(tv_title);

        ImageView img_bottom = new ImageView(currentContext);
        img_bottom.setImageDrawable(currentContext.getResources().getDrawable(R.drawable.com_tencent_infiniteracer_ssgame_facebook_likeview_bottom));
        img_bottom.setScaleType(ImageView.ScaleType.FIT_XY);
        int imgBottomW = dialogW;
        int imgBottomH = (int) (dialogH * 0.25);
        RelativeLayout.LayoutParams imgBottomLayout = new RelativeLayout.LayoutParams(imgBottomW, imgBottomH);
        // Starts right below the header and text panel, at 72 + 378 = 450 in the example.
        imgBottomLayout.topMargin = imgHeadH + tvTitleH;
        img_bottom.setLayoutParams(imgBottomLayout);
        dialogLayout.addView(img_bottom);

        LikeView fbLikeView = new LikeView(currentContext);
        // The url argument identifies the page the like button acts on.
        fbLikeView.setObjectIdAndType(url, LikeView.ObjectType.PAGE);

        // Sized from the bottom strip: a 150 high strip gives a 330x90 like view placed 30 px into
        // the strip, at top 480.
        int fbLikeViewW = (int) (imgBottomH * 2.2);
        int fbLikeViewH = (int) (imgBottomH * 0.6);
        int fbLikeViewMT = (int) (imgHeadH + tvTitleH + imgBottomH * 0.2);
        // imgBottomW / 2 is integer division before the multiply; with width 800 the margin is 400
        // * 0.9 - 330 = 30, so the like view ends 40 px left of the centre line.
        int fbLikeViewML = (int) (imgBottomW / 2 * 0.9 - fbLikeViewW);
        RelativeLayout.LayoutParams fbLLayout = new RelativeLayout.LayoutParams(fbLikeViewW, fbLikeViewH);
        fbLLayout.topMargin = fbLikeViewMT;
        fbLLayout.leftMargin = fbLikeViewML;
        fbLikeView.setLayoutParams(fbLLayout);
        fbLikeView.setForegroundGravity(Gravity.CENTER);
        dialogLayout.addView(fbLikeView);

        //define the GO button
        TextView tv_go = new TextView(currentContext);
        if (Build.VERSION.SDK_INT < 16) {
            tv_go.setBackgroundDrawable(currentContext.getResources().getDrawable(R.drawable.com_tencent_infiniteracer_ssgame_facebook_likeview_go));
        } else {
            tv_go.setBackground(currentContext.getResources().getDrawable(R.drawable.com_tencent_infiniteracer_ssgame_facebook_likeview_go));
        }
        tv_go.setGravity(Gravity.CENTER);
        tv_go.setText(goButtonText);
        tv_go.setTextColor(Color.WHITE);

        int tvGoW = fbLikeViewW;
        int tvGoH = fbLikeViewH;
        // Same size as the like view and slightly higher; in the example it lands at top 475 and
        // left 440, 40 px right of centre, mirroring the like view.
        int tvGoMT = (int) (fbLikeViewMT - imgBottomH * 0.03);
        int tvGoML = (int) (imgBottomW / 2 * 1.1);
        RelativeLayout.LayoutParams tvGoLayout = new RelativeLayout.LayoutParams(tvGoW, tvGoH);
        tvGoLayout.addRule(RelativeLayout.BELOW, tv_title.getId());
        tvGoLayout.topMargin = tvGoMT;
        tvGoLayout.leftMargin = tvGoML;
        tv_go.setLayoutParams(tvGoLayout);
        // Text size comes from the button height, (int)(90 * 0.15) = 13 in the example.
        tv_go.setTextSize((int) (tvGoH * 0.15));
        dialogLayout.addView(tv_go);

        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before opening a web page in a browser through an ACTION_VIEW
                // intent.
                dialog.dismiss();

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                currentContext.startActivity(browserIntent);
            }
        });

        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            Log.d("iMSDK", "show dialog");
            dialog.show();
            Log.d("iMSDK", "all done");
        }
    }
}
