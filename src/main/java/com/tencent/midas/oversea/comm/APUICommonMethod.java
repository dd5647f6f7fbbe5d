/*
 * Shows the payment flow's dialogs. The one static waitDialog is shared by all callers, so a
 * repeated show on the same activity changes its text instead of stacking a second dialog.
 */
package com.tencent.midas.oversea.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * The payment flow's dialogs: one wait dialog at a time, and message dialogs.
 */
public class APUICommonMethod {
    private static ProgressDialog waitDialog;

    public static void showWaitDialog(Activity activity, String msg, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        // Nothing is shown for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Same activity and still showing: only the text changes, and the cancelable flag and
        // listener of the first call stay in place.
        if (waitDialog != null && waitDialog.isShowing() && waitDialog.getOwnerActivity() == activity) {
            waitDialog.setMessage(msg);
            return;
        }
        // Removes a wait dialog that belongs to another activity, or one no longer showing, before
        // the new dialog replaces it.
        dismissWaitDialog();
        waitDialog = new ProgressDialog(activity);
        waitDialog.setOwnerActivity(activity);
        waitDialog.setMessage(msg);
        waitDialog.setCancelable(cancelable);
        waitDialog.setOnCancelListener(cancelListener);
        waitDialog.show();
    }

    public static void dismissWaitDialog() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so the next show always builds a fresh
            // one.
            waitDialog = null;
        }
    }

    public static void showMessageDialog(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
