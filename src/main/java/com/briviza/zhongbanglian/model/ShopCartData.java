/*
 * Represents one shop's section of a shopping cart: shop details, transport fee, the buyer's
 * remark and the goods lines chosen from that shop. It extends Checkable over CartGoodsData, and
 * setList passes the same list to the base through setCheckList. It also implements IOrderData,
 * Comparable and Parcelable, so entries can be sorted by shop and passed whole to other screens.
 */
package com.briviza.zhongbanglian.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.briviza.zhongbanglian.checkable.Checkable;
import com.briviza.zhongbanglian.model.iface.IOrderData;

import java.util.List;

public class ShopCartData extends Checkable<CartGoodsData> implements Comparable<ShopCartData>,Parcelable,IOrderData{
    /**
     * Starts as an empty string rather than null, so the remark can be read before one has been
     * entered.
     */
    private String user_remark ="";
    @Override
    public String getUser_remark() {
        return user_remark;
    }

    @Override
    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    private int shop_id;
    private String shop_name;
    private String tag;
    private String points;
    private String service_type;
    private float transport_fee;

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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    @Override
    public float getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(float transport_fee) {
        this.transport_fee = transport_fee;
    }

    private List<CartGoodsData> list;

    @Override
    public List<CartGoodsData> getList() {
        return list;
    }

    public void setList(List<CartGoodsData> list) {
        this.list = list;
        // Passes the same list to the Checkable base, so the field and the base are updated
        // together whenever this setter is used.
        setCheckList(list);
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    @Override
    public int compareTo(@NonNull ShopCartData shopCartData) {
        // Sorts ascending by shop_id. Comparing shop 3 with shop 5 gives -1, so a sort places shop
        // 3 first; equal ids give 0.
        if (this.getShop_id()>shopCartData.getShop_id()){
            return 1;
        }else if (this.getShop_id()<shopCartData.getShop_id()){
            return -1;
        }else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: shop_id, shop_name, tag,
        // service_type, transport_fee, user_remark, points, then list. Change both sides together.
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.tag);
        dest.writeString(this.service_type);
        dest.writeFloat(this.transport_fee);
        dest.writeString(this.user_remark);
        dest.writeString(this.points);
        // The goods lines go last and are rebuilt with CartGoodsData.CREATOR in the constructor.
        dest.writeTypedList(list);
    }

    public ShopCartData() {
    }

    protected ShopCartData(Parcel in) {
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.tag = in.readString();
        this.service_type = in.readString();
        this.transport_fee = in.readFloat();
        this.user_remark = in.readString();
        this.points = in.readString();
        this.list = in.createTypedArrayList(CartGoodsData.CREATOR);
    }

    public static final Parcelable.Creator<ShopCartData> CREATOR = new Parcelable.Creator<ShopCartData>() {
        @Override
        public ShopCartData createFromParcel(Parcel source) {
            return new ShopCartData(source);
        }

        @Override
        public ShopCartData[] newArray(int size) {
            return new ShopCartData[size];
        }
    };
}
