/*
 * Single callback for a finished order cancel; failures go to onError.
 */
package com.briviza.zhongbanglian.view;

public interface CancelOrderTask extends BaseView {

    void callBackCancelOrderTask();
}
