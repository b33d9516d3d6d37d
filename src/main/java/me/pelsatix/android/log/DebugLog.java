/*
 * Static forwarding to android.util.Log; d picks its tag from the call stack instead of taking
 * one.
 */
package me.pelsatix.android.log;

import android.util.Log;

/**
 * 调试日志：Log 的静态封装。d(msg) 以调用者的类名为 TAG。
 */
public final class DebugLog {

    private DebugLog() {

    }

    public static void d(String msg) {
        Log.d(callerClassName(), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg, Exception e) {
        Log.w(tag, msg, e);
    }

    /**
     * Simple name of the class that called d(), e.g. "SearchActivity".
     */
    private static String callerClassName() {
        // Frame 0 is this method and frame 1 is d, so frame 2 is d's caller; the class name is
        // only right when reached through d.
        String className = new Throwable().getStackTrace()[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
