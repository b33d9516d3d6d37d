package com.briviza.zhongbanglian.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：addParam 放入 query，addField 放入表单
 */
public class RequestParams {

    private Map<String, String> mQueryMap = new HashMap<>();
    private Map<String, String> mFieldMap = new HashMap<>();

    /**
     * Retrofit refuses a null value in a @QueryMap, so a null value is left out.
     */
    public void addParam(String key, String value) {
        if (value != null) {
            mQueryMap.put(key, value);
        }
    }

    /**
     * Retrofit refuses a null value in a @FieldMap, so a null value is left out.
     */
    public void addField(String key, String value) {
        if (value != null) {
            mFieldMap.put(key, value);
        }
    }

    public Map<String, String> query() {
        return mQueryMap;
    }

    public Map<String, String> fields() {
        return mFieldMap;
    }
}
