/*
 * Callback signalling the after-sale request completed; failures use onError.
 */
package com.briviza.zhongbanglian.view;

public interface AfterSaleTask extends BaseView {

    void callBackAfterSaleTask();
}
