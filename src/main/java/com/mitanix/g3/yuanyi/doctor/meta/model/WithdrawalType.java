/*
 * A withdrawal option passed between screens as a Parcelable, holding its type code, icon resource
 * and label; it is flattened field by field and rebuilt in the same order.
 */
package com.mitanix.g3.yuanyi.doctor.meta.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A way to withdraw: type is "withdrawal_type_bank" or "withdrawal_type_ali".
 */
public class WithdrawalType implements Parcelable {
    private String type;
    private int iconResId;
    private String text;

    public WithdrawalType() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order type, icon, text must match the read order in the Parcel constructor;
        // changing one without the other shifts every later field.
        dest.writeString(this.type);
        dest.writeInt(this.iconResId);
        dest.writeString(this.text);
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected WithdrawalType(Parcel in) {
        this.type = in.readString();
        this.iconResId = in.readInt();
        this.text = in.readString();
    }

    /**
     * The platform uses this to rebuild single instances and arrays of them from a parcel.
     */
    public static final Creator<WithdrawalType> CREATOR = new Creator<WithdrawalType>() {
        @Override
        public WithdrawalType createFromParcel(Parcel source) {
            return new WithdrawalType(source);
        }

        @Override
        public WithdrawalType[] newArray(int size) {
            return new WithdrawalType[size];
        }
    };
}
