/*
 * An immutable event: a key plus an optional value.
 */
package com.briviza.zhongbanglian.model;

/**
 * EventBus 事件：key 区分事件，value 为可选的附带内容
 */
public class EventData {

    /**
     * There are no setters, so both values are fixed once the constructor returns.
     */
    private String key;
    private String value;

    public EventData(String key) {
        this.key = key;
    }

    /**
     * The one-argument constructor leaves value null.
     */
    public EventData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
