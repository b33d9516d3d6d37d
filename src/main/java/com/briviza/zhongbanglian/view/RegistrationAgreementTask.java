/*
 * Receives the registration agreement response as a raw fastjson JSONObject.
 */
package com.briviza.zhongbanglian.view;

import com.alibaba.fastjson.JSONObject;

public interface RegistrationAgreementTask extends BaseView {

    void callBackRegistrationAgreementTask(JSONObject jsonObject);
}
