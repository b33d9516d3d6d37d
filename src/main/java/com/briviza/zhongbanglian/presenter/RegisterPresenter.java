/*
 * Drives the phone-code, registration and password-reset flows. The view first asks for an SMS
 * code and then checks it, and the token returned by a successful check is passed into either
 * userRegisterTask or forgetPwdTask. The isRegister flag, set by the view, picks the code type
 * sent in both the send and check requests, so it must match the flow before either is called.
 * onSuccess branches on the task name and the server's result code to choose between a view
 * callback, a toast, or storing the new user and announcing the login on the EventBus.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.view.RegisterViewTask;

import de.greenrobot.event.EventBus;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;

/**
 * 注册及忘记密码处理类
 *
 */
public class RegisterPresenter extends ManagePresenter<RegisterViewTask> {

    private static final String GET_PHONE_CODE_TASK = "GET_PHONE_CODE_TASK";
    private static final String CHECK_PHONE_CODE_TASK = "CHECK_PHONE_CODE_TASK";
    private static final String USER_REGISTER_TASK = "USER_REGISTER_TASK";
    private static final String FORGET_PASSWORD_TASK = "FORGET_PASSWORD_TASK";

    /**
     * Defaults to the registration flow; setting it to false switches both code requests to the
     * forgotten-password type.
     */
    private boolean isRegister = true;

    public RegisterPresenter(Context context, RegisterViewTask baseView) {
        super(context, baseView);
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void sendPhoneCodeTask(String mobile) {
        RequestParams params = new RequestParams();
        params.addParam("phone", mobile);
        // The type is sent as a query parameter here, while checkPhoneCodeTask sends the same type
        // as a form field.
        String type = isRegister ? "app_register" : "app_forget";
        params.addParam("type", type);
        executeTask(mApiService.obtainPhoneCode(params.query()), GET_PHONE_CODE_TASK);
    }

    public void checkPhoneCodeTask(String mobile, String phoneCode) {
        RequestParams params = new RequestParams();
        params.addField("phone", mobile);
        params.addField("verify", phoneCode);
        String type = isRegister ? "app_register" : "app_forget";
        params.addField("type", type);
        executeTask(mApiService.checkPhoneCode(params.fields(), params.query()), CHECK_PHONE_CODE_TASK);
    }

    public void userRegisterTask(String mobile, String token, String password, String intro_code,
                                 String userType, String isAgree) {
        RequestParams params = new RequestParams();
        params.addField("phone", mobile);
        params.addField("token", token);
        params.addField("password", password);
        params.addField("intro_code", intro_code);
        params.addField("user_type", userType);
        params.addField("is_agree", isAgree);
        executeTask(mApiService.userRegister(params.fields(), params.query()), USER_REGISTER_TASK);
    }

    public void forgetPwdTask(String mobile, String token, String password) {
        RequestParams params = new RequestParams();
        params.addField("phone", mobile);
        params.addField("token", token);
        params.addField("password", password);
        executeTask(mApiService.forgetPassword(params.fields(), params.query()), FORGET_PASSWORD_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(USER_REGISTER_TASK)) {
                // The user data is stored before the "userLogin" event is posted and before the
                // view is told, so anything reacting to either can already read the new user data.
                UserData userData = (UserData) result.getData();
                ApplicationModule.getInstance().storeUserDataTask(userData);
                EventBus.getDefault().post(new EventData("userLogin"));
                mBaseView.callbackUserRegisterTask();
            } else if (taskName.equals(GET_PHONE_CODE_TASK)) {
                mBaseView.callbackPhoneCodeTask();
            } else if (taskName.equals(CHECK_PHONE_CODE_TASK)) {
                // Gives the view the token that userRegisterTask or forgetPwdTask needs, with true
                // as the status.
                mBaseView.callbackCheckCodeTask(result.getToken(), result.isOk());
            } else if (taskName.equals(FORGET_PASSWORD_TASK)) {
                mBaseView.callbackForgetPwdTask();
            }
        } else {
            // Code 6003 is acted on only for a registration, where the toast is shown and the
            // data's old_list goes to the view; for any other task this code does nothing.
            if (result.getCode().equals("6003")) {
                if (taskName.equals(USER_REGISTER_TASK)) {
                    Toaster.show(mContext, result.getMsg());
                    UserData userData = (UserData) result.getData();
                    UserData.OldListBean oldList = userData.getOld_list();
                    mBaseView.callbackCheckTask(oldList);
                }
            } else if (result.getCode().equals("6000") || result.getCode().equals("6001") || result.getCode().equals("6002")){
                // For codes 6000, 6001 and 6002 the view receives the server message in the first
                // argument and false as the status, in place of a toast.
                mBaseView.callbackCheckCodeTask(result.getMsg(),result.isOk());
            }else {
                Toaster.show(mContext, result.getMsg());
                DebugLog.i("poneNum--->>",result.getMsg());
            }
        }
    }
}
