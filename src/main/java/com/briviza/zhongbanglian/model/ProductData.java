/*
 * Describes one buyable variant of a goods item by id, key, cover, stock and price, together with
 * the chosen count and remark.
 */
package com.briviza.zhongbanglian.model;

/**
 * One product (a combination of specifications) of a goods item. buyCount and remark are set on the client.
 */
public class ProductData {

    private int id;
    private String key;
    private String cover;
    private int stock;
    /**
     * A float, so a line total such as price * buyCount, for example 9.9f * 3, may not come out
     * exact in cents.
     */
    private float price;
    /**
     * Not checked against stock here; a limit such as buyCount <= stock must be kept by the
     * caller.
     */
    private int buyCount;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
