/*
 * Callbacks giving a view lists of integral records, each with an is_end flag; one variant also
 * carries a fastjson JSONObject.
 */
package com.briviza.zhongbanglian.view;

import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.model.IntegralData;

import java.util.List;

public interface IntegralViewTask extends BaseView {

    void updateIntegralSoonTask(List<IntegralData> integralDataList, boolean is_end);

    void updateIntegralDataTask(List<IntegralData> integralDataList, JSONObject json, boolean is_end);

}
