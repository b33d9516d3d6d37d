/*
 * Turns on one TextInputLayout option through a static call; the class has no instances and keeps
 * no state.
 */
package com.briviza.zhongbanglian.util;

import android.support.design.widget.TextInputLayout;

/**
 * TextInputLayout 兼容设置
 */
public final class TextInputCompat {

    private TextInputCompat() {
    }

    /**
     * 打开密码可见切换按钮
     */
    public static void passwordToggleEnabled(TextInputLayout inputLayout) {
        inputLayout.setPasswordVisibilityToggleEnabled(true);
    }
}
