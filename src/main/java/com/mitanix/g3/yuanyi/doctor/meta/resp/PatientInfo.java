/*
 * Describes one patient and lets the object pass between Android components through a Parcel.
 * writeToParcel writes the ten strings in declaration order, and the protected constructor reads
 * them back in that same order, so the two methods must change together.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientInfo implements Parcelable {
    public String uid;
    public String cid;
    public String name;
    public String nickname;
    public String relation;
    public String avatarUrl;
    public String sex;
    public String age;
    public String remark;
    public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field survives the round trip as null, because Parcel.writeString and readString both
     * accept null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.cid);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.relation);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.remark);
        dest.writeString(this.createTime);
    }

    /**
     * This protected constructor is the only one, so code outside this package cannot call new
     * PatientInfo().
     */
    protected PatientInfo(Parcel in) {
        this.uid = in.readString();
        this.cid = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.relation = in.readString();
        this.avatarUrl = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        this.remark = in.readString();
        this.createTime = in.readString();
    }

    /**
     * CREATOR lets Parcel and Bundle readers rebuild a PatientInfo or an array of them; newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<PatientInfo> CREATOR = new Creator<PatientInfo>() {
        @Override
        public PatientInfo createFromParcel(Parcel source) {
            return new PatientInfo(source);
        }

        @Override
        public PatientInfo[] newArray(int size) {
            return new PatientInfo[size];
        }
    };
}
