/*
 * Holds a user id and a case book id and passes them between Android components as a Parcelable.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgrammeStatusResp implements Parcelable {
    private String uid;
    private String casebookId;

    public ProgrammeStatusResp() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCasebookId() {
        return casebookId;
    }

    public void setCasebookId(String casebookId) {
        this.casebookId = casebookId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes uid then casebookId; the Parcel constructor must read them in this same order.
        dest.writeString(this.uid);
        dest.writeString(this.casebookId);
    }

    /**
     * Reads back in write order; swapping the two reads would silently swap uid and casebookId.
     */
    protected ProgrammeStatusResp(Parcel in) {
        this.uid = in.readString();
        this.casebookId = in.readString();
    }

    /**
     * Android finds this public static final CREATOR to rebuild instances and arrays.
     */
    public static final Creator<ProgrammeStatusResp> CREATOR = new Creator<ProgrammeStatusResp>() {
        @Override
        public ProgrammeStatusResp createFromParcel(Parcel source) {
            return new ProgrammeStatusResp(source);
        }

        @Override
        public ProgrammeStatusResp[] newArray(int size) {
            return new ProgrammeStatusResp[size];
        }
    };
}
