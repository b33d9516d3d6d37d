/*
 * Holds one banner slide, which is an image address plus a jump target. As a Parcelable it can be
 * passed between Android components, and its nested JumpData is flattened along with it.
 */
package com.briviza.zhongbanglian.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerData implements Parcelable {

    /**
     * img : 图片地址
     * jump : {"jump_type":"product","jump_value":"1"}
     */

    private String img;
    private JumpData jump;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public JumpData getJump() {
        return jump;
    }

    public void setJump(JumpData jump) {
        this.jump = jump;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order, img then jump, must match the read order in the Parcel constructor.
        parcel.writeString(img);
        parcel.writeParcelable(jump, i);
    }

    public BannerData() {
    }

    protected BannerData(Parcel in) {
        this.img = in.readString();
        // JumpData's class loader lets the nested object be rebuilt. A null jump written by
        // writeParcelable reads back as null.
        this.jump = in.readParcelable(JumpData.class.getClassLoader());
    }

    public static final Creator<BannerData> CREATOR = new Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel source) {
            return new BannerData(source);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };
}
