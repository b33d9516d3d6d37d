/*
 * Handles a combined payment order. It loads the order's title and amount and starts an Alipay,
 * UnionPay or WeChat payment, each keyed by out_trade_no with auth in the query. All three payment
 * calls share HANDLE_PAY_ORDER_TASK. onSuccess therefore passes each of their replies to
 * callBackPaySuccessTask as a string without knowing which method was used. The detail reply is
 * parsed from JSON into a title and a float amount. Failures show a toast and are logged.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.PayOrderTask;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;

/**
 * 支付总订单
 */
public class PayOrderPresenter extends ManagePresenter<PayOrderTask> {

    private static final String GET_PAY_DETAIL_TASK = "GET_PAY_DETAIL_TASK";
    private static final String HANDLE_PAY_ORDER_TASK = "HANDLE_PAY_ORDER_TASK";

    public PayOrderPresenter(Context context, PayOrderTask baseView) {
        super(context, baseView);
    }

    /**
     * 总支付订单
     */
    public void obtainPayDetailTask(String out_trade_no) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", this.mUserData.getAuth());
        // The trade number goes as a field, not a query parameter, here and in every payment call
        // below.
        requestParams.addField("out_trade_no", out_trade_no);
        executeTask(this.mApiService.obtainPayDetail(requestParams.fields(), requestParams.query()), GET_PAY_DETAIL_TASK);
    }

    /**
     * 支付宝支付
     */
    public void handleAlipayTask(String out_trade_no) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", this.mUserData.getAuth());
        requestParams.addField("out_trade_no", out_trade_no);
        // Shares its tag with the UnionPay and WeChat calls, so the view must already know which
        // method it started.
        executeTask(this.mApiService.handleAlipay(requestParams.fields(), requestParams.query()), HANDLE_PAY_ORDER_TASK);
    }

    /**
     * 银联支付
     */
    public void handleUnionPayTask(String out_trade_no) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", this.mUserData.getAuth());
        requestParams.addField("out_trade_no", out_trade_no);
        executeTask(this.mApiService.handleUnionPay(requestParams.fields(), requestParams.query()), HANDLE_PAY_ORDER_TASK);
    }

    /**
     * 微信支付
     */
    public void handleWeChatpayTask(String out_trade_no) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", this.mUserData.getAuth());
        requestParams.addField("out_trade_no", out_trade_no);
        executeTask(this.mApiService.handleWeChatpay(requestParams.fields(), requestParams.query()), HANDLE_PAY_ORDER_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_PAY_DETAIL_TASK)) {
                // Expects an object such as {"title":"x","money":12.5}, which gives the view "x"
                // and 12.5f.
                JSONObject jsonObject = JSON.parseObject(result.getData().toString());
                mBaseView.updatePayOrderDetailTask(jsonObject.getString("title"), jsonObject.getFloat("money"));
            } else if (taskName.equals(HANDLE_PAY_ORDER_TASK)) {
                // The reply data is passed on as its toString text for the view to use.
                mBaseView.callBackPaySuccessTask(result.getData().toString());
            }
        } else {
            // Shows and logs the same message.
            Toaster.show(this.mContext, result.getMsg());
            DebugLog.i("getmsg---", result.getMsg());
        }
    }
}
