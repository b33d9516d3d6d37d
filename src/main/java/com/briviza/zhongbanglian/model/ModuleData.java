package com.briviza.zhongbanglian.model;

/**
 * A home page module: its type and its content (a title, or a JSON array of ChildData).
 */
public class ModuleData {

    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
