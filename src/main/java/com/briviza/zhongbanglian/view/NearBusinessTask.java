/*
 * Callbacks giving a view near-business data with an is_end flag, plus an error notification.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.NearBusinessData;

public interface NearBusinessTask extends BaseView {

    void updateNearBusinessDataTask(NearBusinessData businessData, boolean is_end);

    void onErrorTask();

}
