/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): shows or dismisses
 * a dialog only while its activity is alive.
 */
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.dismiss();
        }
    }

    /**
     * A dialog whose activity is finishing can no longer be shown or dismissed.
     */
    private static boolean isAlive(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return true;
    }
}
