package me.pelsatix.android.util;

import android.content.Context;

public final class DeviceUtils {

    private DeviceUtils() {

    }

    /**
     * dp 转 px, e.g. 10dp on a 3.0 density screen gives 30px.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽度 (px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
