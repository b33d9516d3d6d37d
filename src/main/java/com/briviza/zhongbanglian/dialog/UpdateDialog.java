/*
 * Builds an AlertDialog with a title, a message and two buttons through a fluent Builder. The
 * setters only record values; nothing reaches a dialog until create. Each create call makes a new
 * UpdateDialog from the recorded values. The back button fills the negative slot and the confirm
 * button the positive slot, each with its own listener.
 */
package com.briviza.zhongbanglian.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框：标题、内容、取消和确定两个按钮；通过 Builder 创建
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * The builder can be reused: calling create again yields another dialog with the same values.
     */
    public static class Builder {

        private Context mContext;
        private String mTitle;
        private String mMessage;

        private String mBackButtonText;
        private DialogInterface.OnClickListener mBackListener;

        private String mConfirmButtonText;
        private DialogInterface.OnClickListener mConfirmListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        /**
         * 取消按钮 并设置监听
         */
        public Builder setBackButton(String backButtonText, DialogInterface.OnClickListener listener) {
            this.mBackButtonText = backButtonText;
            this.mBackListener = listener;
            return this;
        }

        /**
         * 确定按钮 并设置监听
         */
        public Builder setConfirmButton(String confirmButtonText, DialogInterface.OnClickListener listener) {
            this.mConfirmButtonText = confirmButtonText;
            this.mConfirmListener = listener;
            return this;
        }

        /**
         * 空标题、没有设置文字的按钮不显示；点击按钮后对话框关闭
         */
        public UpdateDialog create() {
            UpdateDialog dialog = new UpdateDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mMessage);
            // Buttons are set before the dialog is shown, which AlertDialog needs for them to
            // appear.
            dialog.setButton(BUTTON_NEGATIVE, mBackButtonText, mBackListener);
            dialog.setButton(BUTTON_POSITIVE, mConfirmButtonText, mConfirmListener);
            return dialog;
        }
    }
}
