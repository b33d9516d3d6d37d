/*
 * Puts the given ClipData on the system clipboard as its primary clip, replacing what was there,
 * through the context's ClipboardManager service.
 */
package me.pelsatix.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

    private ClipboardUtils() {

    }

    /**
     * 复制到剪贴板
     */
    public static void setData(Context context, ClipData clipData) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clipData);
    }
}
