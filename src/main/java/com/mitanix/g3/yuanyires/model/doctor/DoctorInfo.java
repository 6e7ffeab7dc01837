/*
 * Carries one doctor's profile between three forms: the Gson JSON that SessionYY stores, the
 * UserInfo the rest of the app reads, and an Android Parcel for passing between screens. generate
 * and convert copy field by field between this class and UserInfo. writeToParcel and the Parcel
 * constructor hand the fields over in one fixed order. Most fields have setters, so a screen can
 * edit a copy before it is saved. The auth, user type, door, organisation and money fields are
 * read-only here.
 */
package com.mitanix.g3.yuanyires.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mitanix.g3.yuanyires.meta.UserInfo;

/**
 * The doctor's profile, kept in the session and sent (in part) to change it. authStatus is
 * "AUDITING", "PASS" or "NO_PASS"; serviceOpen "YES" or "NO"; money in cents. The department is
 * declared as dept_id, the name the profile update sets it by.
 */
public class DoctorInfo implements Parcelable {
    /**
     * Copied to and from UserInfo.uid, so a doctor's did and a user's uid are the same value.
     */
    private String did;
    private String name;
    private String nickname;
    private String avatarUrl;
    /**
     * convert passes this token into UserInfo, and SessionYY stores that token as the request
     * token. A profile without a token therefore leaves the session without one.
     */
    private String token;
    private String userType;
    private String phonenum;
    private String hospital;
    private String profile;
    private String goodAt;
    private String titleId;
    /**
     * Gson reads and writes this field under the JSON key "deptId", including in the JSON that
     * SessionYY keeps. getDeptId and setDeptId are the Java accessors.
     */
    @SerializedName("deptId")
    private String dept_id;
    /**
     * The department and the region names from here to countyName are left out of generate and
     * convert. They survive only through Gson and the Parcel, so a copy made from UserInfo has
     * them null.
     */
    private String department;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String countyCode;
    private String countyName;
    private String status;
    private String serviceOpen;
    private String acceptUser;
    private String consultFree;
    private String authStatus;
    private String doorCode;
    private String orgId;
    /**
     * Written with writeInt. An absent value reads as 0 under Gson and stays 0 through generate.
     */
    private int defaultMoney;

    /**
     * Used by generate. Gson can also build instances through this constructor before filling the
     * fields from JSON.
     */
    public DoctorInfo() {
    }

    /**
     * Copies every field UserInfo shares with this class. department and the province, city and
     * county names stay null. A null userInfo throws NullPointerException at the first read.
     */
    public static DoctorInfo generate(UserInfo userInfo) {
        DoctorInfo info = new DoctorInfo();
        info.did = userInfo.uid;
        info.name = userInfo.name;
        info.nickname = userInfo.nickname;
        info.avatarUrl = userInfo.avatarUrl;
        info.token = userInfo.token;
        info.userType = userInfo.userType;
        info.phonenum = userInfo.phonenum;
        info.hospital = userInfo.hospital;
        info.profile = userInfo.profile;
        info.goodAt = userInfo.goodAt;
        info.titleId = userInfo.titleId;
        info.dept_id = userInfo.deptId;
        info.provinceCode = userInfo.provinceCode;
        info.cityCode = userInfo.cityCode;
        info.countyCode = userInfo.countyCode;
        info.status = userInfo.status;
        info.serviceOpen = userInfo.serviceOpen;
        info.acceptUser = userInfo.acceptUser;
        info.consultFree = userInfo.consultFree;
        info.authStatus = userInfo.authStatus;
        info.doorCode = userInfo.doorCode;
        info.orgId = userInfo.orgId;
        info.defaultMoney = userInfo.defaultMoney;
        return info;
    }

    /**
     * Builds a new UserInfo on each call, so later changes to that object do not flow back here.
     * SessionYY calls this on every save and restore to keep its userInfo in step.
     */
    public UserInfo convert() {
        UserInfo userInfo = new UserInfo();
        userInfo.uid = did;
        userInfo.name = name;
        userInfo.nickname = nickname;
        userInfo.avatarUrl = avatarUrl;
        userInfo.token = token;
        userInfo.userType = userType;
        userInfo.phonenum = phonenum;
        userInfo.hospital = hospital;
        userInfo.profile = profile;
        userInfo.goodAt = goodAt;
        userInfo.titleId = titleId;
        userInfo.deptId = dept_id;
        userInfo.provinceCode = provinceCode;
        userInfo.cityCode = cityCode;
        userInfo.countyCode = countyCode;
        userInfo.status = status;
        userInfo.serviceOpen = serviceOpen;
        userInfo.acceptUser = acceptUser;
        userInfo.consultFree = consultFree;
        userInfo.authStatus = authStatus;
        userInfo.doorCode = doorCode;
        userInfo.orgId = orgId;
        userInfo.defaultMoney = defaultMoney;
        return userInfo;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserType() {
        return userType;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getDeptId() {
        return dept_id;
    }

    /**
     * The parameter is named like the field, and the value ends up under "deptId" when serialised.
     */
    public void setDeptId(String dept_id) {
        this.dept_id = dept_id;
    }

    /**
     * There is no matching getter. The value is kept through the Parcel and Gson only.
     */
    public void setDepartment(String department) {
        this.department = department;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceOpen() {
        return serviceOpen;
    }

    public void setServiceOpen(String serviceOpen) {
        this.serviceOpen = serviceOpen;
    }

    public String getAcceptUser() {
        return acceptUser;
    }

    public void setAcceptUser(String acceptUser) {
        this.acceptUser = acceptUser;
    }

    public String getConsultFree() {
        return consultFree;
    }

    public void setConsultFree(String consultFree) {
        this.consultFree = consultFree;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getDoorCode() {
        return doorCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getDefaultMoney() {
        return defaultMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.did);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.token);
        dest.writeString(this.userType);
        dest.writeString(this.phonenum);
        dest.writeString(this.hospital);
        dest.writeString(this.profile);
        dest.writeString(this.goodAt);
        dest.writeString(this.titleId);
        dest.writeString(this.dept_id);
        dest.writeString(this.department);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.countyCode);
        dest.writeString(this.countyName);
        dest.writeString(this.status);
        dest.writeString(this.serviceOpen);
        dest.writeString(this.acceptUser);
        dest.writeString(this.consultFree);
        dest.writeString(this.authStatus);
        dest.writeString(this.doorCode);
        dest.writeString(this.orgId);
        dest.writeInt(this.defaultMoney);
    }

    /**
     * Mirrors writeToParcel step by step. Parcel's readString returns null where writeString wrote
     * null, so missing values round-trip as null.
     */
    protected DoctorInfo(Parcel in) {
        this.did = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.avatarUrl = in.readString();
        this.token = in.readString();
        this.userType = in.readString();
        this.phonenum = in.readString();
        this.hospital = in.readString();
        this.profile = in.readString();
        this.goodAt = in.readString();
        this.titleId = in.readString();
        this.dept_id = in.readString();
        this.department = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.countyCode = in.readString();
        this.countyName = in.readString();
        this.status = in.readString();
        this.serviceOpen = in.readString();
        this.acceptUser = in.readString();
        this.consultFree = in.readString();
        this.authStatus = in.readString();
        this.doorCode = in.readString();
        this.orgId = in.readString();
        this.defaultMoney = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a DoctorInfo
     * from a Parcel. Renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<DoctorInfo> CREATOR = new Creator<DoctorInfo>() {
        @Override
        public DoctorInfo createFromParcel(Parcel source) {
            return new DoctorInfo(source);
        }

        @Override
        public DoctorInfo[] newArray(int size) {
            return new DoctorInfo[size];
        }
    };
}
