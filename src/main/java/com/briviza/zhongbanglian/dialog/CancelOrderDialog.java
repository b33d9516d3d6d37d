/*
 * Builds a dialog where the user picks a reason for cancelling an order from five radio buttons
 * and then taps a sure or a cancel text view. The Builder holds the listeners and the chosen
 * reason. create inflates the layout, wires each radio button to write its reason string into the
 * builder, and hands the dialog to the caller's listeners on a tap. The reason is read back
 * through the Builder's getUserRemark, not from the dialog, so the caller must keep the Builder
 * reference after create.
 */
package com.briviza.zhongbanglian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briviza.zhongbanglian.R;

public class CancelOrderDialog extends Dialog implements View.OnClickListener {
    public CancelOrderDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CancelOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CancelOrderDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Setters return the builder so calls can be chained before create. create can run more than
     * once, and every dialog built that way writes to the same mUserRemark.
     */
    public static class Builder {
        /**
         * 取消按钮
         */
        private DialogInterface.OnClickListener mCancelListener;
        /**
         * 确定按钮
         */
        private OnClickListener mSureListener;
        /**
         * 错拍/多拍
         */
        private OnClickListener mOne;
        /**
         * 地址填写错误
         */
        private OnClickListener mTwo;
        /**
         * 商业冲突/不想买了
         */
        private OnClickListener mThree;
        /**
         * 价格没有折扣
         */
        private OnClickListener mFour;
        /**
         * 其他
         */
        private OnClickListener mFive;

        /**
         * 上下文
         */
        private Context mContext;

        /**
         * 原因
         */
        private String mUserRemark;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Null until a reason is chosen, unless the first radio button is already checked when the
         * layout is inflated.
         */
        public String getUserRemark() {
            return mUserRemark;
        }

        /**
         * 确定按钮 并设置监听
         */
        public Builder setSureTextView(String confirmButtonText, OnClickListener listener) {
            // Stores the listener that create attaches to the sure view; it receives the dialog
            // and BUTTON_POSITIVE.
            this.mSureListener = listener;
            return this;
        }

        /**
         * 取消按钮 并设置监听
         */
        public Builder setCancelTextView(String backButtonText, OnClickListener listener) {
            // Stores the listener that create attaches to the cancel view; it receives the dialog
            // and BUTTON_NEGATIVE.
            this.mCancelListener = listener;
            return this;
        }

        public CancelOrderDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // R.style.Dialog supplies the theme for the dialog window.
            final CancelOrderDialog dialog = new CancelOrderDialog(mContext, R.style.Dialog);
            View layout = inflater.inflate(R.layout.cancle_order_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            RadioButton mRadiobuttonOne = (RadioButton) layout.findViewById(R.id.cancel_order_dialog_one_radioButton);
            RadioButton mRadiobuttonTwo = (RadioButton) layout.findViewById(R.id.cancel_order_dialog_tow_radioButton);
            RadioButton mRadiobuttonThree = (RadioButton) layout.findViewById(R.id.cancel_order_dialog_three_radioButton);
            RadioButton mRadiobuttonFour = (RadioButton) layout.findViewById(R.id.cancel_order_dialog_four_radioButton);
            RadioButton mRadiobuttonFive = (RadioButton) layout.findViewById(R.id.cancel_order_dialog_five_radioButton);
            // Seeds the reason from the layout's initial state, so a first option that is checked
            // by default counts as chosen even if the user never taps it.
            if (mRadiobuttonOne.isChecked()) {
                mUserRemark = mContext.getString(R.string.string_cancle_order_dialog_one_text);
            }
            // Each radio click overwrites mUserRemark with its own string, so the last option
            // tapped wins.
            mRadiobuttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUserRemark = mContext.getString(R.string.string_cancle_order_dialog_one_text);
                }
            });
            mRadiobuttonTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUserRemark = mContext.getString(R.string.string_cancle_order_dialog_two_text);
                }
            });
            mRadiobuttonThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUserRemark = mContext.getString(R.string.string_cancle_order_dialog_three_text);
                }
            });
            mRadiobuttonFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUserRemark = mContext.getString(R.string.string_cancle_order_dialog_four_text);
                }
            });
            mRadiobuttonFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUserRemark = mContext.getString(R.string.string_cancle_order_dialog_five_text);
                }
            });

            // When no cancel listener was set, the cancel view gets no click handler and tapping
            // it does nothing.
            if (mCancelListener != null) {
                TextView mCancel = (TextView) layout.findViewById(R.id.cancel_order_dialog_cancel_textView);
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is not dismissed here, so the listener has to close it.
                        mCancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // The same rule holds for the sure view: it only reacts when a sure listener was
            // given.
            if (mSureListener != null) {
                TextView mSure = (TextView) layout.findViewById(R.id.cancel_order_dialog_sure_textView);
                mSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            // Touching outside does not close the dialog, but a back press still can, because
            // setCancelable is left at its default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
