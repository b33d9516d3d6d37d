/*
 * Sends a city-manager application using the auth value the caller gives. The server's reply
 * reaches the ApplyCityManagerTask view as a fastjson JSONObject.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.ApplyCityManagerTask;

import java.sql.SQLException;

import me.pelsatix.android.util.Toaster;

/**
 * 申请成为城市经理
 */
public class ApplyCityManagerPresenter extends ManagePresenter<ApplyCityManagerTask> {

    /**
     * The constant's name and its value differ in spelling; only the value is compared in
     * onSuccess.
     */
    private static final String APPLY_CITY_MANAAGER = "APPLY_CITY_MANAGER";

    public ApplyCityManagerPresenter(Context context, ApplyCityManagerTask baseView) {
        super(context, baseView);
    }

    // 升级成为城市经理
    public void applyCityManager(String auth) {
        RequestParams params = new RequestParams();
        // auth is taken from the argument, not from mUserData as the other requests here do.
        params.addParam("auth", auth);
        executeTask(mApiService.applyCityManager(params.query()), APPLY_CITY_MANAAGER);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException {
        if (result.isOk()) {
            if (taskName.equals(APPLY_CITY_MANAAGER)) {

                // The data is turned into a string and parsed again with fastjson, so the view
                // gets a JSONObject.
                mBaseView.callBackApplyCityManagerTask(JSON.parseObject(result.getData().toString()));
            }
        } else {
            // Any non-ok reply shows a fixed prompt to log in again, not the server's message.
            Toaster.show(mContext, "请重新登录");
        }
    }
}
