/*
 * Single callback handing the view a fastjson JSONObject for its secure-data display.
 */
package com.briviza.zhongbanglian.view;

import com.alibaba.fastjson.JSONObject;

public interface SecureCenterTask extends BaseView {

    void updateSecureDataTask(JSONObject response);

}
