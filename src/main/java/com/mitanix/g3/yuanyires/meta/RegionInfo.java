/*
 * Holds a province, city and county, each as a code and a name. RegionInfoUtil scans these rows by
 * code. Parcelable writes the six strings in a fixed order, and the Parcel constructor reads them
 * in that same order.
 */
package com.mitanix.g3.yuanyires.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked region: province, city and county codes with their names.
 */
public class RegionInfo implements Parcelable {
    public String province_code;
    public String province_name;
    public String city_code;
    public String city_name;
    public String county_code;
    public String county_name;

    public RegionInfo() {
    }

    /**
     * Only the codes have getters; the names are read through the public fields.
     */
    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCounty_code() {
        return county_code;
    }

    /**
     * 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: province, city, county, code before name. The Parcel constructor must read in
        // exactly this order.
        dest.writeString(this.province_code);
        dest.writeString(this.province_name);
        dest.writeString(this.city_code);
        dest.writeString(this.city_name);
        dest.writeString(this.county_code);
        dest.writeString(this.county_name);
    }

    /**
     * Mirrors writeToParcel. Any field added must sit at the same position in both.
     */
    protected RegionInfo(Parcel in) {
        this.province_code = in.readString();
        this.province_name = in.readString();
        this.city_code = in.readString();
        this.city_name = in.readString();
        this.county_code = in.readString();
        this.county_name = in.readString();
    }

    /**
     * Android's Parcelable mechanism needs this public static CREATOR field to rebuild instances
     * and arrays.
     */
    public static final Creator<RegionInfo> CREATOR = new Creator<RegionInfo>() {
        @Override
        public RegionInfo createFromParcel(Parcel source) {
            return new RegionInfo(source);
        }

        @Override
        public RegionInfo[] newArray(int size) {
            return new RegionInfo[size];
        }
    };
}
