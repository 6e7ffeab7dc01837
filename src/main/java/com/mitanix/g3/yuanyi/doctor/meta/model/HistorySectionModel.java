/*
 * Holds one expandable section header of treatment history, with HistoryItemModel rows as children
 * and a treatment id alongside the step, step name, uid and casebook id. It can be passed between
 * Android components as a Parcelable and reports item type 0 and level 0, placing it as a
 * top-level header for a multi-type expandable adapter.
 */
package com.mitanix.g3.yuanyi.doctor.meta.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HistorySectionModel extends AbstractExpandableItem<HistoryItemModel> implements Parcelable, MultiItemEntity {

    private String step;
    private String stepName;
    private String uid;
    private String casebookId;
    /**
     * Last field in the parcel layout; it is written and read after casebookId.
     */
    private String treatId;

    public String getTreatId() {
        return treatId;
    }

    public void setTreatId(String treatId) {
        this.treatId = treatId;
    }

    public HistorySectionModel() {
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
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
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings go out in the order the Parcel constructor reads them back; only these
        // are written, so child rows and the expanded flag are not restored from a parcel.
        dest.writeString(this.step);
        dest.writeString(this.stepName);
        dest.writeString(this.uid);
        dest.writeString(this.casebookId);
        dest.writeString(this.treatId);
    }

    protected HistorySectionModel(Parcel in) {
        this.step = in.readString();
        this.stepName = in.readString();
        this.uid = in.readString();
        this.casebookId = in.readString();
        this.treatId = in.readString();
    }

    public static final Creator<HistorySectionModel> CREATOR = new Creator<HistorySectionModel>() {
        @Override
        public HistorySectionModel createFromParcel(Parcel source) {
            return new HistorySectionModel(source);
        }

        @Override
        public HistorySectionModel[] newArray(int size) {
            return new HistorySectionModel[size];
        }
    };
}
