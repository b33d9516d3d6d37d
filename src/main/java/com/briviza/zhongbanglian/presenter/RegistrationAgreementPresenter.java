/*
 * Requests the agreement content for a given type and passes the response data to the view as a
 * JSON object; any non-OK response is shown as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.RegistrationAgreementTask;

import java.sql.SQLException;

import me.pelsatix.android.util.Toaster;

/**
 * 注册协议
 *
 */
public class RegistrationAgreementPresenter extends ManagePresenter<RegistrationAgreementTask> {

    private static final String HANDLE_REGISTATION_AGREEMENT_TASK = "HANDLE_REGISTATION_AGREEMENT_TASK";

    public RegistrationAgreementPresenter(Context context, RegistrationAgreementTask baseView) {
        super(context, baseView);
    }

    public void registrationAgreementTask(String type) {
        RequestParams params = new RequestParams();
        params.addParam("type",type);
        executeTask(mApiService.registrationAgreement(params.query()),HANDLE_REGISTATION_AGREEMENT_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException {
        if (result.isOk()){
            if(taskName.equals(HANDLE_REGISTATION_AGREEMENT_TASK)) {
                // The data is turned into text with toString and then parsed again, so the view
                // receives a fastjson JSONObject built from that string form.
                mBaseView.callBackRegistrationAgreementTask(JSON.parseObject(result.getData().toString()));
            }
        }else{
            Toaster.show(mContext, result.getMsg());
        }
    }
}
