/*
 * Fetches the security-center data for the signed-in user with their auth value and hands it to
 * the view as a fastjson JSONObject built from the data's string form; a non-OK response is shown
 * as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.SecureCenterTask;

import me.pelsatix.android.util.Toaster;

/**
 * 安全中心数据处理类
 *
 */
public class SecureCenterPresenter extends ManagePresenter<SecureCenterTask> {


    private static final String GET_SECURE_DATA_TASK = "GET_SECURE_DATA_TASK";


    public SecureCenterPresenter(Context context, SecureCenterTask baseView) {
        super(context, baseView);
    }

    public void obtainSecureCenterDataTask() {
        RequestParams params = new RequestParams();
        params.addParam("auth",mUserData.getAuth());
        executeTask(mApiService.obtainSecureCenterData(params.query()),GET_SECURE_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()){
            // Only this one task is dispatched; an OK response under any other name does nothing.
            if (taskName.equals(GET_SECURE_DATA_TASK)){
                mBaseView.updateSecureDataTask(JSON.parseObject(result.getData().toString()));
            }
        }else{
            Toaster.show(mContext,result.getMsg());
        }
    }
}
