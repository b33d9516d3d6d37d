/*
 * Refreshes the logged-in user's profile and stores it in ApplicationModule. The request is only
 * sent when a user is logged in. A successful reply replaces the stored UserData, and a failure is
 * only logged.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.view.MainViewTask;

import me.pelsatix.android.log.DebugLog;

public class MainViewPresenter extends ManagePresenter<MainViewTask> {

    Context context;
    private static final String GET_USER_DATA_TASK = "GET_USER_DATA_TASK";

    public MainViewPresenter(Context context, MainViewTask baseView) {
        super(context, baseView);
    }

    /** 获取用户数据 */
    public void obtainUserDataTask() {
        // With no logged-in user nothing is sent and no callback follows.
        if (ApplicationModule.getInstance().isUserLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("auth", this.mUserData.getAuth());
            DebugLog.i("auth--->>>",this.mUserData.getAuth());
            executeTask(this.mApiService.obtainUserData(params.query()), GET_USER_DATA_TASK);
        }
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_USER_DATA_TASK)) {
                UserData userData = (UserData) result.getData();
                // Overwrites the stored user; this presenter's own mUserData stays as it was until
                // updateUserData is called.
                ApplicationModule.getInstance().storeUserDataTask(userData);
                DebugLog.d("存储用户基本信息：" + userData);
            }
        }else{
            DebugLog.i("getMsg--->>",result.getMsg());
        }
    }
}
