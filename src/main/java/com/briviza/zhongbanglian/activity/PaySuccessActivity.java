package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.util.JumpUtils;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseToolBarActivity {

    @BindView(R.id.id_order_list_button)
    Button mOrderListButton;
    @BindView(R.id.id_back_home_button)
    Button mBackHomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);

        mOrderListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.startOrderListAction(PaySuccessActivity.this, "all");
                finish();
            }
        });
        mBackHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.startMainAction(PaySuccessActivity.this);
                finish();
            }
        });
    }
}
