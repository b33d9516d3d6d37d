/*
 * Shows an order's payment screen, lets the user pick Alipay, WeChat or UnionPay, and starts the
 * chosen payment. onCreate reads the order number and shop id from the Intent and asks
 * PayOrderPresenter for the order detail, which comes back through updatePayOrderDetailTask. The
 * pay button asks the presenter for payment data, and the presenter answers through
 * callBackPaySuccessTask. That callback hands Alipay data to AliPay or opens UnionPayWebview and
 * waits for its result. mPayWayType is the state both the button handler and the callback branch
 * on, so it decides which path a payment takes.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.dialog.UnionPayCallbackDialog;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.pay.PayConstants;
import com.briviza.zhongbanglian.pay.PayTaskListener;
import com.briviza.zhongbanglian.pay.PayWayType;
import com.briviza.zhongbanglian.pay.UnionPayWebview;
import com.briviza.zhongbanglian.pay.alipay.AliPay;
import com.briviza.zhongbanglian.presenter.PayOrderPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.PayOrderTask;

import de.greenrobot.event.EventBus;

import me.pelsatix.android.log.DebugLog;

public class PayOrderActivity extends BaseToolBarActivity implements PayConstants, PayOrderTask {
    /**
     * Request code for the UnionPay web page; onActivityResult matches on it to show the outcome
     * dialog.
     */
    private static final int UNION_PAY_CODE = 3;
    @BindView(R.id.id_balance_textView)
    TextView mOrderPriceTextView;

    @BindView(R.id.id_goods_count_textView)
    TextView mGoodsCountTextView;

    @BindView(R.id.id_payway_textView)
    TextView mPayWayTextView;

    private PayOrderPresenter mPresenter;
    /**
     * Order number from the "_data" extra, sent to the presenter for the detail request and for
     * each payment request.
     */
    private String mOrderSn;
    /**
     * Current pay way. It starts as "alipay", is changed by onRadioButtonClick, and is read by
     * both the pay button and the payment callback.
     */
    @PayWayType
    private String mPayWayType;

    /**
     * Shop id from the "shop_id" extra, read only when the UnionPay dialog reports an abandoned
     * payment.
     */
    private String shopId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        // Binding comes before any presenter call so the bound text views exist when the presenter
        // reports back.
        ButterKnife.bind(this);


        mPayWayType = "alipay";
        Intent intent = getIntent();
        mOrderSn = intent.getStringExtra("_data");
        shopId = intent.getStringExtra("shop_id");
        mPresenter = new PayOrderPresenter(this, this);
        // Starts the detail request; the title and price arrive in updatePayOrderDetailTask.
        mPresenter.obtainPayDetailTask(mOrderSn);
        initToolbar();
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.id_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow goes to the full order list instead of the previous screen, then closes
        // this one.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.startOrderListAction(PayOrderActivity.this, "all");
                PayOrderActivity.this.finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the full order list and finishes, and the key event is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JumpUtils.startOrderListAction(PayOrderActivity.this, "all");
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.id_now_pay_button)
    public void onNowPayOrderTask() {
        // Alipay and UnionPay ask the presenter for payment data, while WeChat only shows a long
        // toast and requests nothing.
        if (mPayWayType == "alipay")
            mPresenter.handleAlipayTask(mOrderSn);
        else if (mPayWayType == "wechat") {
            Toast.makeText(this,"微信支付功能正在处于开发中",Toast.LENGTH_LONG).show();
        } else if(mPayWayType == "unionpay") {
            mPresenter.handleUnionPayTask(mOrderSn);
        }
    }

    @OnClick({R.id.id_alipay_button, R.id.id_wechat_button, R.id.id_unionPay_button})
    public void onRadioButtonClick(RadioButton button) {
        // The summary label copies the tapped button's text, so it shows the last selection.
        mPayWayTextView.setText(button.getText());
        switch (button.getId()) {
            case R.id.id_alipay_button:
                mPayWayType = "alipay";
                break;
            case R.id.id_wechat_button:
                mPayWayType = "wechat";
                break;
            case R.id.id_unionPay_button:
                mPayWayType = "unionpay";
            default:
                break;
        }
    }

    @Override
    public void updatePayOrderDetailTask(String title, float money) {
        mGoodsCountTextView.setText(title);
        // The price is shown with two decimals after the yuan sign, for example 12.5 becomes
        // ￥12.50.
        mOrderPriceTextView.setText(String.format("￥%.2f", money));
    }


    @Override
    public void callBackPaySuccessTask(String orderString) {
        // orderString is the payment data the presenter returned, and the same mPayWayType decides
        // how it is used.
        if (mPayWayType == "alipay") {
            AliPay alipay = new AliPay(this);
            // Success opens the pay-success screen and closes this one; failure opens the order
            // list but leaves this screen open; a check result does nothing.
            alipay.setmTaskListener(new PayTaskListener() {
                @Override
                public void onPaySuccess(String type, String orderSn) {
                    JumpUtils.startPaySuccessAction(PayOrderActivity.this);
                    PayOrderActivity.this.finish();
                }

                @Override
                public void onPayFailure(String type, String orderSn, String result) {
                    JumpUtils.startOrderListAction(PayOrderActivity.this, "all");
                }

                @Override
                public void onPayCheck(String type, String orderSn, String status) {

                }
            });
            alipay.startPayTask(orderString);
        } else if (mPayWayType == "wechat") {
            // WeChat payment is not handled here
        } else {
            // Any way other than alipay or wechat is treated as UnionPay: the response's "html"
            // field is passed to UnionPayWebview under the "union" extra.
            JSONObject jsonObject = JSON.parseObject(orderString);
            String data = jsonObject.getString("html");
            DebugLog.i("unionPay--->", data);
            Intent intent = new Intent();
            intent.putExtra("union", data);
            intent.setClass(this, UnionPayWebview.class);
            // The web page's close comes back to onActivityResult under UNION_PAY_CODE.
            startActivityForResult(intent, UNION_PAY_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code and data are ignored; after the UnionPay page closes, the user says in a
        // dialog what happened.
        switch (requestCode) {
            case UNION_PAY_CODE:
                UnionPayCallbackDialog mUnionPayCallbackDialog = new UnionPayCallbackDialog(PayOrderActivity.this);
                mUnionPayCallbackDialog.setOnClickPayCallback(new UnionPayCallbackDialog.OnClickPayCallback() {
                    // Continue does nothing, leaving the user on this screen to pay again.
                    @Override
                    public void onContinuePay() {
                    }

                    @Override
                    public void onCompletePay() {
                        JumpUtils.startPaySuccessAction(PayOrderActivity.this);
                        PayOrderActivity.this.finish();
                    }

                    @Override
                    public void onAbandonPay() {
                        // Abandon opens the order list filtered to "wait_pay" unless the shop id
                        // is "5" (case ignored), and closes this screen in both cases.
                        if (!shopId.equalsIgnoreCase("5")) {
                            JumpUtils.startOrderListAction(PayOrderActivity.this, "wait_pay");
                        }
                        PayOrderActivity.this.finish();
                    }
                });
                mUnionPayCallbackDialog.show();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // A "userUpdate" event is posted on every destroy, whatever the payment outcome.
        EventBus.getDefault().post(new EventData("userUpdate"));
        super.onDestroy();
    }
}
