/*
 * Supports redeeming a consumer's code. handleScanCodeTask looks up a scanned code and gives the
 * view a CheckCodeData, and handleUseCodeTask redeems an order by its order number. Both go
 * through executeTask with separate tags, and onSuccess routes each tag to its own view method. A
 * non-ok reply to either request only shows the server message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.CheckCodeData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.CheckPayCodeTask;

import me.pelsatix.android.util.Toaster;

/**
 * 消费者消费-核销
 */
public class CheckPayCodePresenter extends ManagePresenter<CheckPayCodeTask> {
    private static final String HANDLE_SCAN_CODE_TASK = "HANDLE_SCAN_CODE_TASK";
    private static final String HANDLE_USER_CODE_TASK = "HANDLE_USER_CODE_TASK";

    public CheckPayCodePresenter(Context context, CheckPayCodeTask baseView) {
        super(context, baseView);
    }

    //扫码
    public void handleScanCodeTask(String code) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        params.addParam("code", code);
        executeTask(mApiService.handleScanCode(params.query()), HANDLE_SCAN_CODE_TASK);
    }

    //核销
    public void handleUseCodeTask(String order_sn) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        // Here order_sn is added with addParam, not addField, the same way auth is added.
        params.addParam("order_sn", order_sn);
        executeTask(mApiService.handleUseCode(params.fields(), params.query()), HANDLE_USER_CODE_TASK);
    }


    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(HANDLE_SCAN_CODE_TASK)) {
                // Cast assumes the scan reply was parsed into CheckCodeData; any other type throws
                // ClassCastException here.
                mBaseView.updateScanCodeDataTask((CheckCodeData) result.getData());
            } else if (taskName.equals(HANDLE_USER_CODE_TASK)) {
                mBaseView.callBackPayCodeDataTask();
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }

}
