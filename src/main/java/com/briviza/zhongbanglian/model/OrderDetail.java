package com.briviza.zhongbanglian.model;

import com.briviza.zhongbanglian.model.iface.IOrderData;

import java.util.List;

/**
 * The details of one order. address is JSON text ({consignee, mobile, full_address}) or "[]" when
 * the order has no address; the amounts are numeric strings.
 */
public class OrderDetail implements IOrderData {

    private int shop_id;
    private String shop_name;
    private float transport_fee;
    private String user_remark;
    private String title;
    private String order_sn;
    private String state_text;
    private String address;
    private ActionData shipping;
    private List<GoodsData> goods_list;
    private String create_time;
    private String delivery_time;
    private String payway;
    private String goods_amount;
    private String total_fee;
    private String ecoins;
    private List<ActionData> actions;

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

    @Override
    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<GoodsData> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsData> goods_list) {
        this.goods_list = goods_list;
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

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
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
