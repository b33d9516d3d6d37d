/*
 * Callbacks for the phone code, registration, check, code check and forgotten-password steps;
 * checks carry UserData.OldListBean or a token and flag.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.UserData;

public interface RegisterViewTask extends BaseView {

    void callbackPhoneCodeTask();

    void callbackUserRegisterTask();

    void callbackCheckTask(UserData.OldListBean oldListBean);

    void callbackCheckCodeTask(String token, boolean flag);

    void callbackForgetPwdTask();

}
