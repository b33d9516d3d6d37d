/*
 * Login result callback carrying a message and an isOK flag.
 */
package com.briviza.zhongbanglian.view;

public interface LoginViewTask extends BaseView {

    void onLoginSuccessTask(String msg, boolean isOK);
}
