/*
 * Holds a bank card: id, holder name, card number, bank type id and display text. It also holds a
 * BankType object alongside. Parcelable writes the five strings and then the nested BankType; the
 * Parcel constructor reads them back in that exact order. bankType and bankTypeId are separate
 * fields, and nothing in this class keeps them in step.
 */
package com.mitanix.g3.yuanyires.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card the doctor withdraws to; bankType is filled in from bankTypeId for display.
 */
public class Payee implements Parcelable {
    private String id;
    private String name;
    private String bankCard;
    private String bankTypeId;
    private String bankCardText;
    /**
     * May be null. writeParcelable and readParcelable carry a null through.
     */
    private BankType bankType;

    public Payee() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankTypeId() {
        return bankTypeId;
    }

    public void setBankTypeId(String bankTypeId) {
        this.bankTypeId = bankTypeId;
    }

    public String getBankCardText() {
        return bankCardText;
    }

    public void setBankCardText(String bankCardText) {
        this.bankCardText = bankCardText;
    }

    public BankType getBankType() {
        return bankType;
    }

    public void setBankType(BankType bankType) {
        this.bankType = bankType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.bankCard);
        dest.writeString(this.bankTypeId);
        dest.writeString(this.bankCardText);
        // writeParcelable records the object's class along with its data, so the reader can
        // rebuild the right type.
        dest.writeParcelable(this.bankType, flags);
    }

    protected Payee(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.bankCard = in.readString();
        this.bankTypeId = in.readString();
        this.bankCardText = in.readString();
        // BankType's class loader is passed so the nested object's class can be found while
        // reading. It is read last, as it was written last.
        this.bankType = in.readParcelable(BankType.class.getClassLoader());
    }

    /**
     * Android's Parcelable mechanism needs this public static CREATOR field to rebuild instances
     * and arrays.
     */
    public static final Creator<Payee> CREATOR = new Creator<Payee>() {
        @Override
        public Payee createFromParcel(Parcel source) {
            return new Payee(source);
        }

        @Override
        public Payee[] newArray(int size) {
            return new Payee[size];
        }
    };
}
