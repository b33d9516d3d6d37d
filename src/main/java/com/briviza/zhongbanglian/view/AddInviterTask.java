/*
 * Callback reporting that adding an inviter finished, plus onError.
 */
package com.briviza.zhongbanglian.view;

public interface AddInviterTask extends BaseView {

    void callBackAddInviterTask();
}
