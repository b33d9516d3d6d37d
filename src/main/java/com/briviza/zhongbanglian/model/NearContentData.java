/*
 * Holds what one nearby business row shows: name, address, short text, monthly sales, distance,
 * store image and a jump target. Values are only stored and returned, and nothing here formats
 * them.
 */
package com.briviza.zhongbanglian.model;

/**
 * A nearby business shown in the list.
 */
public class NearContentData {

    private String title;
    private String address;
    private String brief;
    /**
     * An int, so a missing count reads as 0 rather than null.
     */
    private int month_sold_count;
    /**
     * Text, shown as given; sorting rows by distance needs parsing first.
     */
    private String distance;
    private String storeImg;
    /**
     * Jump target for this row; stays null if the response has none.
     */
    private JumpData jump;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getMonth_sold_count() {
        return month_sold_count;
    }

    public void setMonth_sold_count(int month_sold_count) {
        this.month_sold_count = month_sold_count;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public JumpData getJump() {
        return jump;
    }

    public void setJump(JumpData jump) {
        this.jump = jump;
    }
}
