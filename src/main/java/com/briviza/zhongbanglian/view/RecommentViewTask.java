/*
 * Receives its data through updateRecommentDataTask as a raw fastjson JSONObject.
 */
package com.briviza.zhongbanglian.view;

import com.alibaba.fastjson.JSONObject;

public interface RecommentViewTask extends BaseView {

    void updateRecommentDataTask(JSONObject jsonObject);
}
