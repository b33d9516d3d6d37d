/*
 * Extends the list order with what the detail view needs: title, address, shipping and action
 * entries, creation and delivery times, pay way and amounts. Because it inherits from OrderData,
 * one object also answers the list getters for shop, fees, remark, order number, state and goods,
 * and it can be passed wherever an OrderData or IOrderData is expected.
 */
package com.briviza.zhongbanglian.model;

import java.util.List;

/**
 * The details of one order. address is JSON text ({consignee, mobile, full_address}) or "[]" when
 * the order has no address; the amounts are numeric strings.
 */
public class OrderDetail extends OrderData {

    private String title;
    /**
     * Kept as raw text, not parsed here; a reader must tell the "[]" case apart before reading
     * consignee, mobile or full_address from it.
     */
    private String address;
    /**
     * One ActionData here and a list of them in actions; both stay null when the response omits
     * them.
     */
    private ActionData shipping;
    private String create_time;
    private String delivery_time;
    private String payway;
    /**
     * Strings, while the inherited transport_fee is a float, so combining them needs parsing
     * first.
     */
    private String goods_amount;
    private String ecoins;
    private List<ActionData> actions;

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

    public ActionData getShipping() {
        return shipping;
    }

    public void setShipping(ActionData shipping) {
        this.shipping = shipping;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getEcoins() {
        return ecoins;
    }

    public void setEcoins(String ecoins) {
        this.ecoins = ecoins;
    }

    public List<ActionData> getActions() {
        return actions;
    }

    public void setActions(List<ActionData> actions) {
        this.actions = actions;
    }
}
