/*
 * A Dialog base whose instances are always created with the app's R.style.Dialog theme.
 */
package com.briviza.zhongbanglian.base;

import android.app.Dialog;
import android.content.Context;

import com.briviza.zhongbanglian.R;

/**
 * 对话框基类，统一使用 Dialog 样式
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
    }
}
