/*
 * Describes one tab of the nearby pager by title, type string and city id; cityId is an int, so an
 * unset id reads as 0.
 */
package com.briviza.zhongbanglian.model;

/**
 * A tab of the nearby business pager.
 */
public class NearBusinessTabData {

    private String title;
    private String type;
    private int cityId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
