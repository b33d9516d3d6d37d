/*
 * Cancels an order with a user remark and calls the CancelOrderTask view when the server agrees. A
 * non-ok reply shows the server's message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.CancelOrderTask;

import java.sql.SQLException;

import me.pelsatix.android.util.Toaster;

/**
 * 取消订单
 */
public class CancelOrderPresenter extends ManagePresenter<CancelOrderTask> {
    /**
     * Compared with equals in onSuccess, so its exact lower-case value must match what executeTask
     * is given.
     */
    private static final String CANCEL_ORDER_TASK = "cancel_order_task";
    public CancelOrderPresenter(Context context, CancelOrderTask baseView) {
        super(context, baseView);
    }

    public void setCancelOrderTask(String orderId,String remark) {
        RequestParams params = new RequestParams();
        // Order number and remark go into fields(), and auth goes into query().
        params.addField("order_sn", orderId);
        params.addField("user_remark", remark);
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.cancelOrder(params.fields(),params.query()), CANCEL_ORDER_TASK);

    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException {
        if (result.isOk()) {
            // Only this tag is handled; an ok reply under any other tag does nothing.
            if (taskName.equals(CANCEL_ORDER_TASK)) {

                mBaseView.callBackCancelOrderTask();
           }
        } else {

            Toaster.show(mContext, result.getMsg() );
        }
    }



}
