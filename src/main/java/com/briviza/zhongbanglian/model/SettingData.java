package com.briviza.zhongbanglian.model;

/**
 * An entry of the settings list read from xml: resource names of its id, icon and title.
 */
public class SettingData {

    private String id;
    private String icon;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
