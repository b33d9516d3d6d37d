/*
 * Describes a shop as shown to the user: id, title, logo, sales counts, goods count, service type
 * and whether the user has collected it. It also holds the keeper id, address, service hours and
 * phone, position, a brief and shop images. As a Parcelable it can be passed between Android
 * components, and writeToParcel and the Parcel constructor walk the fields in the same fixed
 * order. Besides the Parcel constructor there is an empty one and one that sets only the title.
 */
package com.briviza.zhongbanglian.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopData implements Parcelable {


    private int id;
    private String title;
    private String logo;
    /**
     * Monthly sales come in two forms, an int month_sold_count and a string this_month_sold_count.
     * They are carried separately, and neither is derived from the other.
     */
    private int month_sold_count;
    private String this_month_sold_count;
    private int goods_count;
    private String service_type;
    private boolean is_collected;

    private String shopkeeper_id;
    private String address;
    private String service_time;
    private String service_phone;


    private String postion;
    private String brief;
    /**
     * Shop images are parcelled with writeSerializable, so ShopImg must be Serializable and is
     * rebuilt by Java serialization rather than by a Parcelable creator.
     */
    private ShopImg shop_img;

    public ShopImg getShop_img() {
        return shop_img;
    }

    public void setShop_img(ShopImg shop_img) {
        this.shop_img = shop_img;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getShopkeeper_id() {
        return shopkeeper_id;
    }

    public void setShopkeeper_id(String shopkeeper_id) {
        this.shopkeeper_id = shopkeeper_id;
    }

    /**
     * Only title is set. The id, counts and flag start at 0 or false, and the other strings start
     * at null.
     */
    public ShopData(String title) {
        this.title = title;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMonth_sold_count() {
        return month_sold_count;
    }

    public void setMonth_sold_count(int month_sold_count) {
        this.month_sold_count = month_sold_count;
    }

    public String getThis_month_sold_count() {
        return this_month_sold_count;
    }

    public void setThis_month_sold_count(String this_month_sold_count) {
        this.this_month_sold_count = this_month_sold_count;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    /**
     * This getter keeps the field's own name instead of the isXxx form.
     */
    public boolean is_collected() {
        return is_collected;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order. service_phone is written before
        // service_time and read back in that order, so moving one of these lines on only one side
        // would swap the two values.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeInt(this.month_sold_count);
        dest.writeString(this.this_month_sold_count);
        dest.writeInt(this.goods_count);
        dest.writeString(this.service_type);

        dest.writeString(this.shopkeeper_id);
        dest.writeString(this.address);
        dest.writeString(this.service_phone);
        dest.writeString(this.service_time);
        // The boolean is stored as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        dest.writeByte(this.is_collected ? (byte) 1 : (byte) 0);
        dest.writeString(this.postion);
        dest.writeString(this.brief);
        dest.writeSerializable(this.shop_img);
    }

    public ShopData() {
    }

    protected ShopData(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.logo = in.readString();
        this.month_sold_count = in.readInt();
        this.this_month_sold_count = in.readString();
        this.goods_count = in.readInt();
        this.service_type = in.readString();

        this.shopkeeper_id = in.readString();
        this.address = in.readString();
        this.service_phone = in.readString();
        this.service_time = in.readString();
        this.is_collected = in.readByte() != 0;
        this.postion = in.readString();
        this.brief = in.readString();
        // Cast back to ShopImg; a null shop_img written above reads back as null.
        this.shop_img = (ShopImg) in.readSerializable();
    }

    public static final Creator<ShopData> CREATOR = new Creator<ShopData>() {
        @Override
        public ShopData createFromParcel(Parcel source) {
            return new ShopData(source);
        }

        @Override
        public ShopData[] newArray(int size) {
            return new ShopData[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, including shop_img through its own toString.
        return "ShopData{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", month_sold_count=" + month_sold_count +
                ", this_month_sold_count=" + this_month_sold_count +
                ", goods_count=" + goods_count +
                ", service_type='" + service_type + '\'' +
                ", is_collected=" + is_collected +
                ", shopkeeper_id='" + shopkeeper_id + '\'' +
                ", address='" + address + '\'' +
                ", service_time='" + service_time + '\'' +
                ", service_phone='" + service_phone + '\'' +
                ", postion='" + postion + '\'' +
                ", brief='" + brief + '\'' +
                ", shop_img=" + shop_img +
                '}';
    }
}
