/*
 * Carries the result of redeeming a pickup code: the action taken, a result message and the order
 * it belongs to, with shop, remark, fees, payment method and goods lines. It implements
 * IOrderData, so code written against that interface reads its shop name, remark and transport fee
 * the same way as for a cart entry. Every value is stored as it is set, and nothing here derives
 * one value from another.
 */
package com.briviza.zhongbanglian.model;

import com.briviza.zhongbanglian.model.iface.IOrderData;

import java.util.List;

public class CheckCodeData implements IOrderData {
    /**
     * action : 提货
     * result_msg : 核销成功
     * order_sn : B1000105200036
     * state : 交易完成
     * create_time : 2016-11-09 12:37:37
     * use_time : 2016-11-21 15:23:01
     * shop_name : 店铺名称
     * user_remark : 备注
     * transport_fee : 0.03
     * goods_amount : 0.01
     * total_fee : 0.04
     * payway : 中邦币支付
     * goods_list : [{"img":"图片地址","number":"1","price":"0.01","product_title":"商品测试","sku":[{"attr":"口味","value":"赛斯"}]}]
     */

    private String action;
    /**
     * Field names are spelled exactly as the keys in the sample response above.
     */
    private String result_msg;
    private String order_sn;
    private String state;
    private String create_time;
    private String use_time;
    private String shop_name;
    private String user_remark;
    /**
     * Money is held as float. In the sample, transport_fee 0.03 plus goods_amount 0.01 gives
     * total_fee 0.04, but this class never computes or checks that sum.
     */
    private float transport_fee;
    private float goods_amount;
    private float total_fee;
    private String payway;
    /**
     * number : 1
     * price : 0.01
     * product_title : 商品测试
     * sku : [{"attr":"口味","value":"赛斯"}]
     */

    private List<CartGoodsData> goods_list;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    @Override
    public int getShop_id() {
        // Returns 0 for every instance, because this type keeps no shop id of its own.
        return 0;
    }

    @Override
    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    @Override
    public String getUser_remark() {
        return user_remark;
    }

    @Override
    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    @Override
    public float getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(float transport_fee) {
        this.transport_fee = transport_fee;
    }

    public float getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(float goods_amount) {
        this.goods_amount = goods_amount;
    }

    public float getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public List<CartGoodsData> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<CartGoodsData> goods_list) {
        this.goods_list = goods_list;
    }


}
