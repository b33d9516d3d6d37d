/*
 * Shows the top part of a pay-code check result: an icon whose drawable level marks the outcome, a
 * title message, and the order number with its buy and use times. updateOrderDataTask picks one of
 * three outcomes from the CheckCodeData and its action field. getContentView returns the inflated
 * root for the caller to attach.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.CheckCodeData;

public class UIPayCodeView {
    @BindView(R.id.id_icon_imageView)
    ImageView mCheckIconImageView;

    @BindView(R.id.id_title_textView)
    TextView mTitleTextView;

    @BindView(R.id.id_order_itemView)
    View mOrderItemView;

    @BindView(R.id.id_ordersn_textView)
    TextView mOrderSnTextView;

    @BindView(R.id.id_order_state_textView)
    TextView mOrderStateTextView;

    @BindView(R.id.id_buyTime_textView)
    TextView mBuyTimeTextView;

    @BindView(R.id.id_userTime_textView)
    TextView mUserTimeTextView;

    private LinearLayout mContentView;
    private Context mContext;

    public UIPayCodeView(Context context, ViewGroup container) {
        mContext = context;
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_check_pay_code_header_view, container, false);
        ButterKnife.bind(this, mContentView);
    }

    public void updateOrderDataTask(CheckCodeData checkCodeData) {
        // Missing data is handled like an unknown action: image level 2 and the generic error
        // text, with the order row left unchanged.
        if (checkCodeData == null) {
            mCheckIconImageView.setImageLevel(2);
            mTitleTextView.setText(R.string.string_check_order_failure_error_text);
        } else {
            // The order number and times are formatted for every non-null result, including failed
            // ones. The order row, however, is made visible only for "success" and "fail".
            mOrderSnTextView.setText(mContext.getString(R.string.string_check_order_sn_text, checkCodeData.getOrder_sn()));
            mBuyTimeTextView.setText(mContext.getString(R.string.string_check_order_buytime_text, checkCodeData.getCreate_time()));
            mUserTimeTextView.setText(mContext.getString(R.string.string_check_order_usetime_text, checkCodeData.getUse_time()));
            // "success" sets image level 1 and marks the title selected. "fail" sets level 2 with
            // the invalid-code text. Any other action falls to the error branch below.
            if (TextUtils.equals(checkCodeData.getAction(), "success")) {
                mOrderItemView.setVisibility(View.VISIBLE);
                mCheckIconImageView.setImageLevel(1);
                // Only this branch sets the title's selected state.
                mTitleTextView.setSelected(true);
                mTitleTextView.setText(R.string.string_check_order_success_text);
            } else if (TextUtils.equals(checkCodeData.getAction(), "fail")) {
                mOrderItemView.setVisibility(View.VISIBLE);
                mCheckIconImageView.setImageLevel(2);
                mTitleTextView.setText(R.string.string_check_order_failure_invalid_text);
            } else {
                mCheckIconImageView.setImageLevel(2);
                mTitleTextView.setText(R.string.string_check_order_failure_error_text);
            }
        }
    }

    public LinearLayout getContentView() {
        return mContentView;
    }
}
