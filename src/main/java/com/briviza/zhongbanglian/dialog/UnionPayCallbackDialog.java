/*
 * Shows a dialog after a UnionPay payment with three choices: continue, complete and abandon.
 * onCreate sets the layout and registers this dialog as the click listener of all three views.
 * onClick dismisses the dialog and forwards the tapped view's id to the matching method of the
 * registered OnClickPayCallback.
 */
package com.briviza.zhongbanglian.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseDialog;

/**
 * 银联支付回调窗口
 */
public class UnionPayCallbackDialog extends BaseDialog implements View.OnClickListener {

    private OnClickPayCallback mPayCallback;

    private TextView mContinuePayBtn, mCompletePayBtn, mAbandonPayBtn;

    private Context mContext;

    public UnionPayCallbackDialog(Context ctx) {
        super(ctx);
        this.mContext = ctx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_union_pay_callback);
        // initView must run after setContentView, because findViewById only finds views in content
        // that is already set.
        initView();
    }

    private void initView() {

        mContinuePayBtn = (TextView) findViewById(R.id.id_union_pay_continue_btn);
        mCompletePayBtn = (TextView) findViewById(R.id.id_union_pay_complete_btn);
        mAbandonPayBtn = (TextView) findViewById(R.id.id_union_pay_abandon_btn);

        mContinuePayBtn.setOnClickListener(this);
        mCompletePayBtn.setOnClickListener(this);
        mAbandonPayBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog closes on any of the three taps, even when no callback
        // is registered.
        this.dismiss();
        if (mPayCallback != null) {
            // Ids outside the three cases fall through the switch with no call.
            switch (view.getId()) {
                /**
                 * 继续支付
                 */
                case R.id.id_union_pay_continue_btn:
                    mPayCallback.onContinuePay();
                    break;
                /**
                 * 已完成支付
                 */
                case R.id.id_union_pay_complete_btn:
                    mPayCallback.onCompletePay();
                    break;
                /**
                 * 放弃支付
                 */
                case R.id.id_union_pay_abandon_btn:
                    mPayCallback.onAbandonPay();
                    break;
            }
        }
    }

    /**
     * Listener
     */
    public interface OnClickPayCallback {
        /**
         * 继续支付
         */
        void onContinuePay();

        /**
         * 放弃支付
         */
        void onAbandonPay();

        /**
         * 已完成支付
         */
        void onCompletePay();
    }

    /**
     * 设置窗口回调按钮的监听
     *
     * @param mPayCallback
     */
    public void setOnClickPayCallback(OnClickPayCallback mPayCallback) {
        // May be set before or after the dialog is shown, because onClick reads the field at tap
        // time; a null value turns taps into plain dismissals.
        this.mPayCallback = mPayCallback;
    }
}
