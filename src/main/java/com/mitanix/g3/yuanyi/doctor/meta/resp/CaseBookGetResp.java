/*
 * Holds one entry of the delivery-record list: patient identity fields, age, relation and a list
 * of BirthInfo entries, one per delivery. Only the nested BirthInfo implements Parcelable, so a
 * single birth entry can be put in an Intent or Bundle, but the outer object cannot.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 分娩列表(get) response
 */

public class CaseBookGetResp {


    /**
     * uid :
     * id :
     * sex :
     * birthday :
     * cid :
     * name :
     * createTime : 10月 13 2018
     * birthInfoList : [{"birthNum":"13","completeStatus":"未完成","uid":"","cid":""}]
     */

    public String uid;
    public String id;
    public String sex;
    public String birthday;
    public String cid;
    public String name;
    public String createTime;
    public List<BirthInfo> birthInfoList;

    /**
     * age : 13 (年龄)
     * relation : elder (关系)
     */

    public String age;
    public String relation;

    /**
     * BirthInfo writes its four strings in a fixed order, and the Parcel constructor reads them
     * back in the same order. A new field must go at the same position in both methods, or later
     * values shift into the wrong fields.
     */
    public static class BirthInfo implements Parcelable {
        /**
         * birthNum : 13
         * completeStatus : 未完成
         * uid :
         * cid :
         */

        public String birthNum;
        public String completeStatus;
        public String uid;
        public String cid;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.birthNum);
            dest.writeString(this.completeStatus);
            dest.writeString(this.uid);
            dest.writeString(this.cid);
        }

        public BirthInfo() {
        }

        protected BirthInfo(Parcel in) {
            this.birthNum = in.readString();
            this.completeStatus = in.readString();
            this.uid = in.readString();
            this.cid = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild BirthInfo from a Parcel;
         * createFromParcel passes the Parcel to the protected constructor, and newArray returns an
         * array of nulls of the requested size.
         */
        public static final Parcelable.Creator<BirthInfo> CREATOR = new Parcelable.Creator<BirthInfo>() {
            @Override
            public BirthInfo createFromParcel(Parcel source) {
                return new BirthInfo(source);
            }

            @Override
            public BirthInfo[] newArray(int size) {
                return new BirthInfo[size];
            }
        };
    }
}
