/*
 * Confirms a completed payment and offers two exits, each starting another screen and then
 * finishing this one.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.util.JumpUtils;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.id_order_list_button)
    public void showOrderList() {
        // finish() removes this screen from the back stack, so pressing back from the order list
        // does not return to the confirmation.
        JumpUtils.startOrderListAction(this, "all");
        finish();
    }

    @OnClick(R.id.id_back_home_button)
    public void backHome() {
        JumpUtils.startMainAction(this);
        finish();
    }
}
