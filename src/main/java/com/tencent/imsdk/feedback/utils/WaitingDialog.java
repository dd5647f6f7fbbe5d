/*
 * One shared spinner dialog with a call count: each showDialog raises the count and shows the
 * dialog only if none is showing, and each scheduleHideDialog lowers it, dismissing only when
 * count is 1. onResumeDialog must run first, because showDialog builds the dialog from the Context
 * it stores.
 */
package com.tencent.imsdk.feedback.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.tencent.imsdk.feedback.R;
import com.tencent.imsdk.tool.etc.IMLogger;

public class WaitingDialog {

    // 单例和计数
    private static volatile WaitingDialog instance = null;
    private static Context mContext;
    /**
     * Public and not reset by onResumeDialog, so dismissing the dialog there leaves any earlier
     * count in place.
     */
    public static int count = 0;

    // 懒汉方式创建单例，双重检查保证多线程下只创建一次
    public static WaitingDialog getInstance() {
        if (instance == null) {
            synchronized (WaitingDialog.class) {
                if (instance == null) {
                    instance = new WaitingDialog();
                }
            }
        }
        return instance;
    }

    // 当前显示的进度框
    public ProgressDialog dialog = null;
    
    private WaitingDialog() {
        
    }
    
    public void onResumeDialog(Context context) {
        mContext = context;
        // Dismisses any dialog tied to the previous context so that the next showDialog builds one
        // on the new context.
        onDestroyDialog();
    }
    
    public void onDestroyDialog() {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showDialog() {
        if (dialog == null) {
            IMLogger.d("dialog null" + mContext);
            dialog = new ProgressDialog(mContext);
            dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        }
        if (dialog != null) {
            // Only a caller that finds no dialog showing shows one; later callers just raise the count.
            if (!dialog.isShowing()) {
                // Replaces the object built above with a newly shown dialog that is indeterminate
                // and not cancelable, whose content is then set to the custom progress layout.
                dialog = ProgressDialog.show(mContext, null, null, true, false);
                dialog.show();
                dialog.setContentView(R.layout.progressdialog);
            }
        }
        count++;
        IMLogger.d(count);
    }

    public void scheduleHideDialog() {
        // E.g. two showDialog calls give count 2; the first hide leaves the dialog up with count
        // 1, and the second dismisses it and leaves 0.
        if (count == 1) {
            if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
        }
        count--;
        IMLogger.d(count);
    }
}
