/*
 * Shows short-duration toasts either from a string resource id or from plain text, one overload
 * for each.
 */
package me.pelsatix.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public final class Toaster {

    private Toaster() {

    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
