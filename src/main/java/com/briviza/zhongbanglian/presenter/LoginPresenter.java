/*
 * Sends the phone and password login and reports the outcome to the login view. On success the
 * returned UserData is stored in ApplicationModule and a "userLogin" event goes out on the default
 * EventBus before the view is told. Codes "6000" and "6001" return the server message to the view.
 * Any other failure shows a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.view.LoginViewTask;

import de.greenrobot.event.EventBus;

import me.pelsatix.android.util.Toaster;

/**
 * 登录
 */
public class LoginPresenter extends ManagePresenter<LoginViewTask> {

    private static final String USER_LOGIN_TASK = "USER_LOGIN_TASK";

    public LoginPresenter(Context context, LoginViewTask baseView) {
        super(context, baseView);
    }

    /**
     * 用户登录
     */
    public void userLoginTask(String phone, String pass) {
        RequestParams params = new RequestParams();
        // Phone and password go in as fields, while the query part carries only what RequestParams
        // adds by default.
        params.addField("phone", phone);
        params.addField("password", pass);
        executeTask(mApiService.userLogin(params.fields(), params.query()), USER_LOGIN_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult httpResult) {
        if (httpResult.isOk()) {
            if (taskName.equals(USER_LOGIN_TASK)) {
                UserData userData = (UserData) httpResult.getData();
                // Stores the user first, so code that reacts to the event below can read the new
                // user from ApplicationModule.
                ApplicationModule.getInstance().storeUserDataTask(userData);
                EventBus.getDefault().post(new EventData("userLogin"));
                // A null message together with true marks a plain success for the view.
                mBaseView.onLoginSuccessTask(null, httpResult.isOk());
            }
        } else if (httpResult.getCode().equals("6000")) {
            this.mBaseView.onLoginSuccessTask(httpResult.getMsg(), httpResult.isOk());
        } else if (httpResult.getCode().equals("6001")) {
            this.mBaseView.onLoginSuccessTask(httpResult.getMsg(), httpResult.isOk());
        } else {
            Toaster.show(this.mContext, httpResult.getMsg());
        }
    }
}
