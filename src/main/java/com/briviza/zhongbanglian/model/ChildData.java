/*
 * Holds one home page module cell. A cell of any kind uses the same fields, and those it does not
 * need stay at their defaults.
 */
package com.briviza.zhongbanglian.model;

/**
 * One item of a home page module (goods, shop or banner cell).
 */
public class ChildData {

    private String title;
    private String img;
    private JumpData jump;
    /**
     * Both prices are floats and nothing relates them here, so the original price may be unset (0)
     * while price has a value.
     */
    private float price;
    private float origin_price;
    /**
     * points and distance are kept as strings, exactly as received, with no number parsing.
     */
    private String points;
    private String distance;
    private String city;
    /**
     * Defaults to 0 when no value is set.
     */
    private int soldCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public JumpData getJump() {
        return jump;
    }

    public void setJump(JumpData jump) {
        this.jump = jump;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(float origin_price) {
        this.origin_price = origin_price;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }
}
