/*
 * Gathers static helpers: phone and number patterns, an emoji scan by code point, a cache folder
 * chooser, and taking the file name from a path. None keeps state, and the class cannot be
 * instantiated.
 */
package com.briviza.zhongbanglian.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 界面与输入校验工具
 */
public final class UIUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 数字（整数或小数），可带正负号，如 12、-3.5
     */
    private static final Pattern DOUBLE_PATTERN = Pattern.compile("^[-+]?\\d+(\\.\\d+)?$");

    private UIUtils() {
    }

    public static boolean isMobile(String mobile) {
        // A null mobile throws here, whereas isDouble returns false for null; a number starting 12
        // fails on the second digit.
        return MOBILE_PATTERN.matcher(mobile).matches();
    }

    public static boolean isDouble(String str) {
        return str != null && DOUBLE_PATTERN.matcher(str).matches();
    }

    /**
     * 是否含有表情符号
     */
    public static boolean containsEmoji(String source) {
        int i = 0;
        // Steps by code point, not by char, so a surrogate pair such as U+1F600 is read whole,
        // checked once, and moves i by 2; an empty string returns false.
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) // 表情、交通、旗帜等
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // 星星、箭头等
                || codePoint == 0xFE0F; // 表情样式选择符
    }

    /**
     * 缓存目录下的子目录：有外部存储时用外部缓存，否则用内部缓存；目录不存在时创建
     */
    public static File getBestCacheDir(Context context, String dirName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, dirName);
        // mkdirs returns false when it cannot create the folder; that result is ignored and the
        // File is returned either way.
        dir.mkdirs();
        return dir;
    }

    /**
     * 路径或地址最后一个 "/" 之后的文件名
     */
    public static String getFileName(String url) {
        // With no "/" lastIndexOf gives -1, so the whole string comes back; a trailing slash gives
        // an empty name, as "a/b/" yields "".
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
