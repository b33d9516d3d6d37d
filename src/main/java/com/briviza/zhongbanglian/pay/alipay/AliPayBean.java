/*
 * Carries the Alipay order parameters parsed from JSON by fastjson and passes them between Android
 * components as a Parcelable. AliPay reads the p_ getters to build its order string. order_id
 * travels with the bean but is not part of that string.
 */
package com.briviza.zhongbanglian.pay.alipay;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AliPayBean implements Parcelable {

    private String order_id;
    /**
     * fastjson maps these fields to the JSON keys named in the annotations, so the p_ prefix never
     * appears in JSON; order_id has no annotation and keeps its own name.
     */
    @JSONField(name = "partner")
    private String p_partner;
    @JSONField(name = "seller_id")
    private String p_seller_id;
    @JSONField(name = "out_trade_no")
    private String p_out_trade_no;
    @JSONField(name = "notify_url")
    private String p_notify_url;
    @JSONField(name = "total_fee")
    private String p_total_fee;
    @JSONField(name = "it_b_pay")
    private String p_it_b_pay;//设置未付款交易的超时时间
    @JSONField(name = "product_name")
    private String p_product_name;
    @JSONField(name = "body")
    private String p_product_desc;


    public AliPayBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place but not the other shifts every later value.
     */
    protected AliPayBean(Parcel in) {
        order_id = in.readString();
        p_partner = in.readString();
        p_seller_id = in.readString();
        p_out_trade_no = in.readString();
        p_notify_url = in.readString();
        p_total_fee = in.readString();
        p_it_b_pay = in.readString();
        p_product_name = in.readString();
        p_product_desc = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild beans, and arrays of them, from a Parcel.
     */
    public static final Creator<AliPayBean> CREATOR = new Creator<AliPayBean>() {
        @Override
        public AliPayBean createFromParcel(Parcel in) {
            return new AliPayBean(in);
        }

        @Override
        public AliPayBean[] newArray(int size) {
            return new AliPayBean[size];
        }
    };

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getP_partner() {
        return p_partner;
    }

    public void setP_partner(String p_partner) {
        this.p_partner = p_partner;
    }

    public String getP_seller_id() {
        return p_seller_id;
    }

    public void setP_seller_id(String p_seller_id) {
        this.p_seller_id = p_seller_id;
    }

    public String getP_out_trade_no() {
        return p_out_trade_no;
    }

    public void setP_out_trade_no(String p_out_trade_no) {
        this.p_out_trade_no = p_out_trade_no;
    }

    public String getP_notify_url() {
        return p_notify_url;
    }

    public void setP_notify_url(String p_notify_url) {
        this.p_notify_url = p_notify_url;
    }

    /**
     * The fee is kept as a String and copied into the order string as-is, e.g. "0.01" gives
     * total_fee="0.01".
     */
    public String getP_total_fee() {
        return p_total_fee;
    }

    public void setP_total_fee(String p_total_fee) {
        this.p_total_fee = p_total_fee;
    }

    public String getP_it_b_pay() {
        return p_it_b_pay;
    }

    public void setP_it_b_pay(String p_it_b_pay) {
        this.p_it_b_pay = p_it_b_pay;
    }

    public String getP_product_name() {
        return p_product_name;
    }

    public void setP_product_name(String p_product_name) {
        this.p_product_name = p_product_name;
    }

    public String getP_product_desc() {
        return p_product_desc;
    }

    public void setP_product_desc(String p_product_desc) {
        this.p_product_desc = p_product_desc;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these strings may be null; Parcel records null and readString restores it as
        // null.
        dest.writeString(order_id);
        dest.writeString(p_partner);
        dest.writeString(p_seller_id);
        dest.writeString(p_out_trade_no);
        dest.writeString(p_notify_url);
        dest.writeString(p_total_fee);
        dest.writeString(p_it_b_pay);
        dest.writeString(p_product_name);
        dest.writeString(p_product_desc);
    }
}
