/*
 * Holds what an order payment step needs: the total amount, transport fee, delivery address, coin
 * amount and the shop cart entries being paid for. As a Parcelable the whole bundle can be handed
 * between Android components, including the nested address and cart lists. Each ShopCartData in
 * the list is flattened together with its own goods.
 */
package com.briviza.zhongbanglian.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderPayData implements Parcelable{

    private float total_money;
    private float transport_fee;
    private AddressData address;
    private float ecoins;
    private List<ShopCartData> goods_list;

    public float getTotal_money() {
        return total_money;
    }

    public void setTotal_money(float total_money) {
        this.total_money = total_money;
    }

    public float getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(float transport_fee) {
        this.transport_fee = transport_fee;
    }

    public AddressData getAddress() {
        return address;
    }

    public void setAddress(AddressData address) {
        this.address = address;
    }

    public float getEcoins() {
        return ecoins;
    }

    public void setEcoins(float ecoins) {
        this.ecoins = ecoins;
    }

    public List<ShopCartData> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ShopCartData> goods_list) {
        this.goods_list = goods_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order: three floats with the address
        // between the second and third, then the typed list last.
        dest.writeFloat(this.total_money);
        dest.writeFloat(this.transport_fee);
        dest.writeParcelable(this.address, flags);
        dest.writeFloat(this.ecoins);
        // writeTypedList pairs with createTypedArrayList(ShopCartData.CREATOR) in the constructor.
        // A null list is written as a marker and reads back as null.
        dest.writeTypedList(goods_list);
    }

    public OrderPayData() {
    }

    protected OrderPayData(Parcel in) {
        this.total_money = in.readFloat();
        this.transport_fee = in.readFloat();
        this.address = in.readParcelable(AddressData.class.getClassLoader());
        this.ecoins = in.readFloat();
        this.goods_list = in.createTypedArrayList(ShopCartData.CREATOR);
    }

    public static final Parcelable.Creator<OrderPayData> CREATOR = new Parcelable.Creator<OrderPayData>() {
        @Override
        public OrderPayData createFromParcel(Parcel source) {
            return new OrderPayData(source);
        }

        @Override
        public OrderPayData[] newArray(int size) {
            return new OrderPayData[size];
        }
    };

    @Override
    public String toString() {
        // The address and goods_list appear through their own toString output.
        return "OrderPayData{" +
                "total_money=" + total_money +
                ", transport_fee=" + transport_fee +
                ", address=" + address +
                ", ecoins=" + ecoins +
                ", goods_list=" + goods_list +
                '}';
    }


}
