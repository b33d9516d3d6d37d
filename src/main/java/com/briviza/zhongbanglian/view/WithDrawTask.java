/*
 * Withdrawal callbacks: a token after the pay password check, then success.
 */
package com.briviza.zhongbanglian.view;

public interface WithDrawTask extends BaseView {

    void callBackCheckPayPwdTask(String token);

    void callBackWithDrawSuccessTask();
}
