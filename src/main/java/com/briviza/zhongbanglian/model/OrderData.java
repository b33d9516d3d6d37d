/*
 * Holds one order of a list: its shop, fees, remark, order number, state label and goods. Through
 * the members marked @Override it fills IOrderData, so code written against that interface can
 * read the shop id, shop name, transport fee and remark, and set the remark, on this class or on
 * OrderDetail, which extends it.
 */
package com.briviza.zhongbanglian.model;

import com.briviza.zhongbanglian.model.iface.IOrderData;

import java.util.List;

/**
 * An order of the order list, with its goods; OrderDetail adds what the detail screen shows.
 */
public class OrderData implements IOrderData {

    private int shop_id;
    private String shop_name;
    /**
     * A float while total_fee is a String, so adding them means parsing total_fee first; a float
     * can also miss cents, as 0.1f + 0.2f is not exactly 0.3.
     */
    private float transport_fee;
    private String user_remark;
    private String order_sn;
    private String state_text;
    private String total_fee;
    private String shop_type_text;
    /**
     * Goods of this order; stays null if the response omits it.
     */
    private List<GoodsData> goods_list;

    @Override
    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    @Override
    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    @Override
    public float getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(float transport_fee) {
        this.transport_fee = transport_fee;
    }

    @Override
    public String getUser_remark() {
        return user_remark;
    }

    /**
     * Lets a remark be written through an IOrderData reference as well as through this class.
     */
    @Override
    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getState_text() {
        return state_text;
    }

    public void setState_text(String state_text) {
        this.state_text = state_text;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getShop_type_text() {
        return shop_type_text;
    }

    public void setShop_type_text(String shop_type_text) {
        this.shop_type_text = shop_type_text;
    }

    public List<GoodsData> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsData> goods_list) {
        this.goods_list = goods_list;
    }
}
