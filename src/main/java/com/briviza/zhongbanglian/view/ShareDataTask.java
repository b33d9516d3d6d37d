/*
 * Receives the ShareData to share; failures arrive through onError.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.ShareData;

public interface ShareDataTask extends BaseView {

    void updateShareDataTask(ShareData shareData);
}
