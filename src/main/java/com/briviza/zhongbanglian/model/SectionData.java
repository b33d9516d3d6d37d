package com.briviza.zhongbanglian.model;

/**
 * A row of a sectioned list: key names the row kind ("title", "value", "footer") and data holds
 * the model shown in it.
 */
public class SectionData {

    private String key;
    private Object data;

    public SectionData(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
