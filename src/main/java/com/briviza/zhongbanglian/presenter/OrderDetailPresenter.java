/*
 * Loads one order's detail, confirms receipt and requests a refund, all keyed by order number and
 * the stored auth. Each request is sent through executeTask with a tag. onSuccess hands replies
 * tagged GET_ORDER_DATA_TASK to updateOrderDetailTask as OrderDetail and confirmations to
 * callBackOrderReceivedTask. Any reply that is not ok shows the server message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.OrderDetail;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.OrderDetailTask;

import me.pelsatix.android.util.Toaster;

/**
 * 订单详情
 */
public class OrderDetailPresenter extends ManagePresenter<OrderDetailTask> {

    private static final String CONFIRM_ORDER_RECEIVED_TASK = "CONFIRM_ORDER_RECEIVED_TASK";
    private static final String GET_ORDER_DATA_TASK = "GET_ORDER_DATA_TASK";

    public OrderDetailPresenter(Context context, OrderDetailTask baseView) {
        super(context, baseView);
    }

    /**
     * 获取订单详情
     */
    public void obtainOrderDetailTask(String orderSN) {
        RequestParams params = new RequestParams();
        params.addParam("auth", this.mUserData.getAuth());
        params.addParam("order_sn", orderSN);
        executeTask(this.mApiService.obtainOrderDetail(params.query()), GET_ORDER_DATA_TASK);
    }

    /**
     * 确定订单已收到
     */
    public void confirmOrderReceivedTask(String orderSN) {
        RequestParams params = new RequestParams();
        params.addParam("auth", this.mUserData.getAuth());
        params.addParam("order_sn", orderSN);
        executeTask(this.mApiService.confirmOrderReceived(params.query()), CONFIRM_ORDER_RECEIVED_TASK);
    }

    /**
     * 申请退款
     */
    public void handleRefundOrderTask(String orderSN) {
        RequestParams params = new RequestParams();
        params.addParam("auth", this.mUserData.getAuth());
        // Unlike the other two requests, the order number and an empty remark go as fields, with
        // auth in the query.
        params.addField("order_sn", orderSN);
        params.addField("remark", "");
        // The tag matches the detail request, so a successful reply here reaches the same branch
        // in onSuccess.
        executeTask(this.mApiService.handleRefundOrder(params.fields(), params.query()), GET_ORDER_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_ORDER_DATA_TASK)) {
                // The cast assumes the reply data is an OrderDetail.
                this.mBaseView.updateOrderDetailTask((OrderDetail) result.getData());
            } else if (taskName.equals(CONFIRM_ORDER_RECEIVED_TASK)) {
                // The confirmation carries no data to the view; it only signals that receipt was
                // accepted.
                this.mBaseView.callBackOrderReceivedTask();
            }
        } else {
            Toaster.show(this.mContext, result.getMsg());
        }
    }
}
