/*
 * Requests the payment code for one order and passes the returned PayCodeData to the view. A
 * failed reply shows the server message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.PayCodeData;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.PayCodeViewTask;

import me.pelsatix.android.util.Toaster;

/**
 * 支付码
 */
public class PayCodePresenter extends ManagePresenter<PayCodeViewTask> {

    private static final String GET_PAY_CODE_TASK = "GET_PAY_CODE_TASK";

    public PayCodePresenter(Context context, PayCodeViewTask baseView) {
        super(context, baseView);
    }

    /**
     * 支付码
     */
    public void obtainPayCodeTask(String order_sn) {

        RequestParams requestParams = new RequestParams();
        // Auth comes from the user held by the base presenter, so it reflects the last
        // updateUserData call.
        requestParams.addParam("auth", this.mUserData.getAuth());
        requestParams.addParam("order_sn", order_sn);
        executeTask(this.mApiService.obtainPayCode(requestParams.query()), GET_PAY_CODE_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_PAY_CODE_TASK)) {
                // The cast assumes the reply data is a PayCodeData.
                this.mBaseView.updatePayCodeDataTask((PayCodeData) result.getData());
            }
        } else {
            Toaster.show(this.mContext, result.getMsg());
        }
    }
}
