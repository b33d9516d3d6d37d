/*
 * Receives the PayCodeData to display; failures arrive through onError.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.PayCodeData;

public interface PayCodeViewTask extends BaseView {

    void updatePayCodeDataTask(PayCodeData payCodeData);
}
