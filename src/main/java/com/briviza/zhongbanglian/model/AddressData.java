/*
 * Holds one delivery address: contact fields, the province, city and district levels each with an
 * id and a name, three address strings and a default flag. writeToParcel writes every field in a
 * fixed order, and the protected constructor, reached through CREATOR, reads them back in the same
 * order. Without a parcel, each int starts at 0, each String at null and the flag at false.
 */
package com.briviza.zhongbanglian.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address, carried between screens in a Parcel.
 */
public class AddressData implements Parcelable {

    private int id;
    private String consignee;
    private String mobile;
    /**
     * Each region level keeps its id and its name side by side. They are set separately, so
     * nothing here keeps the pair in step.
     */
    private int province_id;
    private String province_name;
    private int city_id;
    private String city_name;
    private int district_id;
    private String district_name;
    /**
     * Three independent strings; full_address is not built from the other parts here.
     */
    private String address;
    private String address_name;
    private String full_address;
    /**
     * Read through is_default() and written through setIs_default().
     */
    private boolean is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field needs special handling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeInt(this.province_id);
        dest.writeString(this.province_name);
        dest.writeInt(this.city_id);
        dest.writeString(this.city_name);
        dest.writeInt(this.district_id);
        dest.writeString(this.district_name);
        dest.writeString(this.address);
        dest.writeString(this.address_name);
        dest.writeString(this.full_address);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: ints 0, strings null, flag false.
     */
    public AddressData() {
    }

    /**
     * Must read the same types in the same order as writeToParcel. A field added to one method
     * must be added at the same position in the other, or every later value shifts.
     */
    protected AddressData(Parcel in) {
        this.id = in.readInt();
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.province_id = in.readInt();
        this.province_name = in.readString();
        this.city_id = in.readInt();
        this.city_name = in.readString();
        this.district_id = in.readInt();
        this.district_name = in.readString();
        this.address = in.readString();
        this.address_name = in.readString();
        this.full_address = in.readString();
        // Any non-zero byte reads back as true.
        this.is_default = in.readByte() != 0;
    }

    /**
     * Android rebuilds parcelled instances through a static field named exactly CREATOR.
     */
    public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {
        @Override
        public AddressData createFromParcel(Parcel source) {
            return new AddressData(source);
        }

        @Override
        public AddressData[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new AddressData[size];
        }
    };
}
