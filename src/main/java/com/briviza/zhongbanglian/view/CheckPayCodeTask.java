/*
 * Callbacks for a pay code check: scanned code data, a use request, scan completion and pay-code
 * data completion.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.CheckCodeData;

public interface CheckPayCodeTask extends BaseView {

    void updateScanCodeDataTask(CheckCodeData checkCodeData);

    void handleUsePayCodeTask();

    void callBackScanQrCodTask();

    void callBackPayCodeDataTask();
}
