/*
 * Receives one ExpressData result for display, or onError on failure.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.ExpressData;

public interface ExpressViewTask extends BaseView {

    void updateExpressDataTask(ExpressData expressData);
}
