/*
 * Receives the version check response as a raw fastjson JSONObject.
 */
package com.briviza.zhongbanglian.view;

import com.alibaba.fastjson.JSONObject;

public interface CheckVersionTask extends BaseView {

    void callBackCheckVersionTask(JSONObject jsonObject);
}
