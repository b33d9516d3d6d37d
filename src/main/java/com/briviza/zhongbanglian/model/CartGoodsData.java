/*
 * Models a cart row that serves both as an ICheckable for selection and as an IGoodsData for
 * display. Nine server fields go through the parcel in a fixed order and are read back by the
 * protected constructor through CREATOR. A copy rebuilt from a parcel therefore always starts
 * unchecked and with a null shop link, whatever the original held.
 */
package com.briviza.zhongbanglian.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.briviza.zhongbanglian.checkable.ICheckable;
import com.briviza.zhongbanglian.model.iface.IGoodsData;

/**
 * A goods row of the shopping cart (id is the cart row id), carried between screens in a Parcel.
 * The checked flag and the link to its shop live on the client only.
 */
public class CartGoodsData implements Parcelable, ICheckable, IGoodsData {

    private int id;
    /**
     * goods_id identifies the goods and product_id its variant. Only goods_id is exposed through
     * IGoodsData.
     */
    private int goods_id;
    private int product_id;
    private String title;
    private String spec;
    private String cover;
    private float price;
    private int num;
    /**
     * Not part of IGoodsData; only this class's own getter reads it.
     */
    private float transport_fee;

    /**
     * Starts false, and setChecked is the only way to change it.
     */
    private boolean isChecked;
    /**
     * The cart group this row belongs to. Only setShopData sets it; nothing here links the shop
     * back to the row.
     */
    private ShopCartData shopData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The overridden getters are what IGoodsData callers see. getId, getProduct_id and
     * getTransport_fee are reachable only through this class.
     */
    @Override
    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    @Override
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    @Override
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(float transport_fee) {
        this.transport_fee = transport_fee;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ShopCartData getShopData() {
        return shopData;
    }

    public void setShopData(ShopCartData shopData) {
        this.shopData = shopData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by the Parcel constructor. The checked flag and the shop
        // link are not written.
        dest.writeInt(this.id);
        dest.writeInt(this.goods_id);
        dest.writeInt(this.product_id);
        dest.writeString(this.title);
        dest.writeString(this.spec);
        dest.writeString(this.cover);
        dest.writeFloat(this.price);
        dest.writeInt(this.num);
        dest.writeFloat(this.transport_fee);
    }

    public CartGoodsData() {
    }

    /**
     * Reads the nine fields in writeToParcel's order, so both lists must change together.
     * isChecked stays false and shopData stays null.
     */
    protected CartGoodsData(Parcel in) {
        this.id = in.readInt();
        this.goods_id = in.readInt();
        this.product_id = in.readInt();
        this.title = in.readString();
        this.spec = in.readString();
        this.cover = in.readString();
        this.price = in.readFloat();
        this.num = in.readInt();
        this.transport_fee = in.readFloat();
    }

    /**
     * Android looks for this exact field name to recreate CartGoodsData from a parcel.
     */
    public static final Creator<CartGoodsData> CREATOR = new Creator<CartGoodsData>() {
        @Override
        public CartGoodsData createFromParcel(Parcel source) {
            return new CartGoodsData(source);
        }

        @Override
        public CartGoodsData[] newArray(int size) {
            return new CartGoodsData[size];
        }
    };
}
