/*
 * Looks up resource ids by name in the app's own package. Each public method passes a resource
 * type to one shared lookup, and a name that is not found gives id 0.
 */
package com.briviza.zhongbanglian.util;

import android.content.Context;

/**
 * 按名称查找资源
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static String getString(Context context, String name) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return context.getString(getIdentifier(context, name, "string"));
    }

    /**
     * 找不到时返回 0
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
