/*
 * Per-shop order data: shop id and name, transport fee, and an editable user remark.
 */
package com.briviza.zhongbanglian.model.iface;

public interface IOrderData {

    int getShop_id();

    String getShop_name();

    float getTransport_fee();

    String getUser_remark();

    void setUser_remark(String val);
}
