/*
 * Holds one history row of recipe names across four levels, a treatment count and a creation time,
 * all as strings, and can be sent between Android components as a Parcelable. It reports item type
 * 1, which sets it apart from the type 0 history section headers that hold it as a child.
 */
package com.mitanix.g3.yuanyi.doctor.meta.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HistoryItemModel implements MultiItemEntity, Parcelable {

    /**
     * oneRecipeName : 一级处方名称
     * twoRecipeName : 二级处方名称
     * treatmentCount : 期数
     * createTime : 创建时间
     */

    private String oneRecipeName;
    private String twoRecipeName;
    private String threeRecipeName;
    private String fourRecipeName;
    /**
     * Kept as text even though it is a count; nothing in this class parses it.
     */
    private String treatmentCount;
    private String createTime;

    public String getOneRecipeName() {
        return oneRecipeName;
    }

    public void setOneRecipeName(String oneRecipeName) {
        this.oneRecipeName = oneRecipeName;
    }

    public String getTwoRecipeName() {
        return twoRecipeName;
    }

    public void setTwoRecipeName(String twoRecipeName) {
        this.twoRecipeName = twoRecipeName;
    }

    public String getThreeRecipeName() {
        return threeRecipeName;
    }

    public void setThreeRecipeName(String threeRecipeName) {
        this.threeRecipeName = threeRecipeName;
    }

    public String getFourRecipeName() {
        return fourRecipeName;
    }

    public void setFourRecipeName(String fourRecipeName) {
        this.fourRecipeName = fourRecipeName;
    }

    public String getTreatmentCount() {
        return treatmentCount;
    }

    public void setTreatmentCount(String treatmentCount) {
        this.treatmentCount = treatmentCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int getItemType() {
        // Type 1 must differ from the section type 0 so a multi-type adapter can tell rows from
        // section headers.
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor exactly; a new
        // field has to go at the same position on both sides.
        dest.writeString(this.oneRecipeName);
        dest.writeString(this.twoRecipeName);
        dest.writeString(this.threeRecipeName);
        dest.writeString(this.fourRecipeName);
        dest.writeString(this.treatmentCount);
        dest.writeString(this.createTime);
    }

    public HistoryItemModel() {
    }

    /**
     * Rebuilds an instance through CREATOR, reading the strings in the order writeToParcel wrote
     * them; a null that was written comes back as null.
     */
    protected HistoryItemModel(Parcel in) {
        this.oneRecipeName = in.readString();
        this.twoRecipeName = in.readString();
        this.threeRecipeName = in.readString();
        this.fourRecipeName = in.readString();
        this.treatmentCount = in.readString();
        this.createTime = in.readString();
    }

    public static final Creator<HistoryItemModel> CREATOR = new Creator<HistoryItemModel>() {
        @Override
        public HistoryItemModel createFromParcel(Parcel source) {
            return new HistoryItemModel(source);
        }

        @Override
        public HistoryItemModel[] newArray(int size) {
            return new HistoryItemModel[size];
        }
    };
}
