/*
 * Holds one shop entry of the local index: title, store image, distance as text and a jump target.
 * Distance is not numeric here, so sorting by it needs parsing, and unset fields stay null.
 */
package com.briviza.zhongbanglian.model;

/**
 * A shop of the local index, parsed with Gson.
 */
public class ShopSbData {

    private String title;
    private String storeImg;
    private String distance;
    private JumpData jump;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public JumpData getJump() {
        return jump;
    }

    public void setJump(JumpData jump) {
        this.jump = jump;
    }
}
