/*
 * Holds one spec value with its id and an optional image string.
 */
package com.briviza.zhongbanglian.model;

/**
 * One value of a goods specification, for example a colour.
 */
public class GoodsAttrData {

    private int id;
    private String spec_value;
    /**
     * Null when the value has no image.
     */
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
