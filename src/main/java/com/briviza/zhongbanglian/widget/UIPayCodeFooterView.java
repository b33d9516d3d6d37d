/*
 * Shows the lower part of a pay-code check screen: the checked order's pay way and two amounts,
 * and which action buttons are offered. updateOrderDataTask fills the views from CheckCodeData.
 * onClick forwards button taps to the CheckPayCodeTask supplied through setCheckPayCodeTask, so
 * that task must be set before any button can be tapped.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.CheckCodeData;
import com.briviza.zhongbanglian.view.CheckPayCodeTask;

public class UIPayCodeFooterView {
    @BindView(R.id.id_order_itemView)
    View mOrderItemView;

    @BindView(R.id.id_payway_textView)
    TextView mOrderPayWayTextView;

    @BindView(R.id.id_order_price_textView)
    TextView mOrderPriceTextView;

    @BindView(R.id.id_order_total_textView)
    TextView mOrderTotalTextView;

    @BindView(R.id.id_scan_code_button)
    Button mScanCodeButton;

    @BindView(R.id.id_use_code_button)
    Button mUserCodeButton;

    @BindView(R.id.id_disuse_code_button)
    Button mDisUseCodeButton;

    private LinearLayout mContentView;
    private CheckPayCodeTask mCheckPayCodeTask;

    public UIPayCodeFooterView(Context context, ViewGroup container) {
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_check_pay_code_footer_view, container, false);
        ButterKnife.bind(this, mContentView);
    }

    /**
     * A null result changes nothing, so the order row and buttons keep the visibility the layout
     * gave them. This method only ever makes views VISIBLE.
     */
    public void updateOrderDataTask(CheckCodeData checkCodeData) {
        if (checkCodeData != null) {
            mOrderItemView.setVisibility(View.VISIBLE);
            mOrderPayWayTextView.setText(checkCodeData.getPayway());
            // Amounts arrive as strings, are parsed to float and shown with two decimals after a
            // yuan sign. For example, "12.5" becomes ￥12.50. A non-numeric string makes
            // Float.valueOf throw NumberFormatException.
            mOrderPriceTextView.setText(String.format("￥%.2f", Float.valueOf(checkCodeData.getGoods_amount())));
            mOrderTotalTextView.setText(String.format("￥%.2f", Float.valueOf(checkCodeData.getTotal_fee())));
            // An action of exactly "success" offers the use and disuse buttons. Any other value,
            // including null, offers the scan button instead.
            if (TextUtils.equals(checkCodeData.getAction(), "success")) {
                mUserCodeButton.setVisibility(View.VISIBLE);
                mDisUseCodeButton.setVisibility(View.VISIBLE);
            } else {
                mScanCodeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCheckPayCodeTask(CheckPayCodeTask mCheckPayCodeTask) {
        this.mCheckPayCodeTask = mCheckPayCodeTask;
    }

    @OnClick({R.id.id_scan_code_button, R.id.id_use_code_button, R.id.id_disuse_code_button})
    public void onClick(View v) {
        // Scan and disuse share one path back to the QR scan callback, while use goes to the
        // use-code handler.
        switch (v.getId()) {
            case R.id.id_scan_code_button:
            case R.id.id_disuse_code_button:
                mCheckPayCodeTask.callBackScanQrCodTask();
                break;
            case R.id.id_use_code_button:
                mCheckPayCodeTask.handleUsePayCodeTask();
                break;
        }
    }

    public LinearLayout getContentView() {
        return mContentView;
    }
}
