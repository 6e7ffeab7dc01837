/*
 * Holds an Alipay account's id, holder name, account number, owner uid and timestamps. It can be
 * passed through a Parcel: writeToParcel and the Parcel constructor move the six strings in the
 * same fixed order. All fields may be null; writeString and readString carry nulls through.
 */
package com.mitanix.g3.yuanyires.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An Alipay account the doctor withdraws to.
 */
public class Alipay implements Parcelable {
    /**
     * id has a getter but no setter. Within this class, only the Parcel constructor sets it.
     */
    private String id;
    private String alipayName;
    private String alipayNo;
    private String uid;
    private String createTime;
    private String updateTime;

    /**
     * Leaves every field null.
     */
    public Alipay() {
    }

    public String getId() {
        return id;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // 0 because nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, field for field. A field added in only
        // one place, or out of order, shifts every value read after it.
        dest.writeString(this.id);
        dest.writeString(this.alipayName);
        dest.writeString(this.alipayNo);
        dest.writeString(this.uid);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }

    /**
     * Reads back in writeToParcel's order.
     */
    protected Alipay(Parcel in) {
        this.id = in.readString();
        this.alipayName = in.readString();
        this.alipayNo = in.readString();
        this.uid = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Android's Parcelable mechanism needs this public static CREATOR field to rebuild instances
     * and arrays.
     */
    public static final Creator<Alipay> CREATOR = new Creator<Alipay>() {
        @Override
        public Alipay createFromParcel(Parcel source) {
            return new Alipay(source);
        }

        @Override
        public Alipay[] newArray(int size) {
            return new Alipay[size];
        }
    };
}
