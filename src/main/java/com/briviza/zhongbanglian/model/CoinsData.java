package com.briviza.zhongbanglian.model;

/**
 * Describes one entry in a coin balance history: the balance before and after, the amount changed,
 * when it happened, and text naming where it came from.
 */
public class CoinsData {

    /**
     * balance : 30
     * before : 0
     * create_time : 2016-08-31 17:21:54
     * ecoins : 30
     * origin_text : 评论商品奖励 :关于购房买房问题大力支持
     */

    private String balance;
    private String before;
    private String create_time;
    private String ecoins;
    private String origin_text;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEcoins() {
        return ecoins;
    }

    public void setEcoins(String ecoins) {
        this.ecoins = ecoins;
    }

    public String getOrigin_text() {
        return origin_text;
    }

    public void setOrigin_text(String origin_text) {
        this.origin_text = origin_text;
    }
}
