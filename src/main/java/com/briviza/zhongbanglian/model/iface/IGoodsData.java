/*
 * Read-only view of one goods line: id, spec, quantity, title, cover and price.
 */
package com.briviza.zhongbanglian.model.iface;

public interface IGoodsData {

    int getGoods_id();

    String getSpec();

    int getNum();

    String getTitle();

    String getCover();

    float getPrice();
}
