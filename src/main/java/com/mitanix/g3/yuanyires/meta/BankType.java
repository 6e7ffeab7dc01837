/*
 * Holds a bank's id, name and logo. The logo is a URL, or a drawable resource id when iconResId is
 * non-zero. The type is Parcelable, with three strings and one int written and read in the same
 * order.
 */
package com.mitanix.g3.yuanyires.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank: its id, name and logo (a url, or a drawable when iconResId is set).
 */
public class BankType implements Parcelable {
    private String id;
    private String text;
    private String iconUrl;
    /**
     * 0 means no drawable was set, since Android never assigns 0 as a resource id.
     */
    private int iconResId;

    public BankType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeString(this.iconUrl);
        // Written last as an int, so the constructor must read it last with readInt().
        dest.writeInt(this.iconResId);
    }

    /**
     * Must mirror writeToParcel: three readString() calls, then readInt().
     */
    protected BankType(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.iconUrl = in.readString();
        this.iconResId = in.readInt();
    }

    /**
     * Android's Parcelable mechanism needs this public static CREATOR field to rebuild instances
     * and arrays.
     */
    public static final Creator<BankType> CREATOR = new Creator<BankType>() {
        @Override
        public BankType createFromParcel(Parcel source) {
            return new BankType(source);
        }

        @Override
        public BankType[] newArray(int size) {
            return new BankType[size];
        }
    };
}
