/*
 * Submits an after-sale request for one order with a remark. On success it calls the AfterSaleTask
 * view; on failure it shows the server message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.AfterSaleTask;

import me.pelsatix.android.util.Toaster;

/**
 * 申请售后
 */
public class AfterSalePresenter extends ManagePresenter<AfterSaleTask> {

    private static final String HANDLE_AFTER_SALE_TASK = "HANDLE_AFTER_SALE_TASK";

    public AfterSalePresenter(Context context, AfterSaleTask baseView) {
        super(context, baseView);
    }

    public void applyAfterSaleTask(String order_sn, String remark) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        // order_sn and remark go into fields(), and auth goes into query().
        params.addField("order_sn", order_sn);
        params.addField("remark", remark);
        executeTask(mApiService.applyAfterSale(params.fields(), params.query()), HANDLE_AFTER_SALE_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            // The tag check ties the callback to this request; an ok reply under any other tag is
            // ignored.
            if (taskName.equals(HANDLE_AFTER_SALE_TASK)) {
                mBaseView.callBackAfterSaleTask();
            }
        } else {
            Toaster.show(mContext, result.getMsg());

        }
    }

}
