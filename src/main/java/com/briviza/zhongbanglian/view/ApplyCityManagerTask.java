/*
 * Receives the city manager application result as a raw fastjson JSONObject.
 */
package com.briviza.zhongbanglian.view;

import com.alibaba.fastjson.JSONObject;

public interface ApplyCityManagerTask extends BaseView {

    void callBackApplyCityManagerTask(JSONObject jsonObject);
}
