/*
 * Holds one expandable section header of an evaluation report, with EvaReqortItemModel entries as
 * its children, and can be passed between Android components as a Parcelable. It always reports
 * item type 0 and level 0 to a multi-type expandable list adapter.
 */
package com.mitanix.g3.yuanyi.doctor.meta.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EvaReqortSectionModel extends AbstractExpandableItem<EvaReqortItemModel> implements Parcelable, MultiItemEntity {

    private String step;
    private String stepName;
    private String uid;
    private String casebookId;

    public EvaReqortSectionModel() {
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
        // Fields are written in the same order the Parcel constructor reads them, and reordering
        // one side without the other swaps values on restore. Only these four strings are written,
        // so child items and expanded state are not carried through the parcel.
        dest.writeString(this.step);
        dest.writeString(this.stepName);
        dest.writeString(this.uid);
        dest.writeString(this.casebookId);
    }

    protected EvaReqortSectionModel(Parcel in) {
        this.step = in.readString();
        this.stepName = in.readString();
        this.uid = in.readString();
        this.casebookId = in.readString();
    }

    /**
     * Required by the Parcelable contract for rebuilding single instances and arrays from a
     * parcel.
     */
    public static final Creator<EvaReqortSectionModel> CREATOR = new Creator<EvaReqortSectionModel>() {
        @Override
        public EvaReqortSectionModel createFromParcel(Parcel source) {
            return new EvaReqortSectionModel(source);
        }

        @Override
        public EvaReqortSectionModel[] newArray(int size) {
            return new EvaReqortSectionModel[size];
        }
    };
}
