/*
 * Describes where a tap should navigate: a jump type and value taken from server data, plus a page
 * name and goods type name the app can fill in. As a Parcelable it can travel inside a BannerData
 * or between screens with all four strings intact.
 */
package com.briviza.zhongbanglian.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpData implements Parcelable{

    public static final String PAGE_NAME_NORMAL = "page_name_normal";
    public static final String GOODS_TYPE_NORMAL = "goods_type_normal";

    /**
     * jump_type : product
     * jump_value : 1
     */

    private String jump_type;
    private String jump_value;

    /**
     * These two fields do not appear in the sample data above and are set only through their
     * setters.
     */
    private String pageName,goodsTypeName;

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor must read jump_type, jump_value, pageName and goodsTypeName, in
        // this same order. Keep both sides matching when adding a field.
        parcel.writeString(jump_type);
        parcel.writeString(jump_value);
        parcel.writeString(pageName);
        parcel.writeString(goodsTypeName);
    }

    public JumpData() {
    }

    protected JumpData(Parcel in) {
        this.jump_type = in.readString();
        this.jump_value = in.readString();
        this.pageName = in.readString();
        this.goodsTypeName = in.readString();
    }

    public static final Creator<JumpData> CREATOR = new Creator<JumpData>() {
        @Override
        public JumpData createFromParcel(Parcel source) {
            return new JumpData(source);
        }

        @Override
        public JumpData[] newArray(int size) {
            return new JumpData[size];
        }
    };

    @Override
    public String toString() {
        // Prints only jump_type and jump_value; pageName and goodsTypeName are left out of the
        // text.
        return "JumpData{" +
                "jump_type='" + jump_type + '\'' +
                ", jump_value='" + jump_value + '\'' +
                '}';
    }

}
