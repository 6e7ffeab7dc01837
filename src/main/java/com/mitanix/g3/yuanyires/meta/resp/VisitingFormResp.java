/*
 * Holds one visiting schedule, with a getter and setter for every field, and moves it between
 * Android components as a Parcelable. The nested VisiteTime holds one begin and end time pair and
 * is itself Parcelable, so timeList is written with writeTypedList and rebuilt with
 * createTypedArrayList through VisiteTime.CREATOR. In both classes, the write method and the
 * Parcel constructor must list their fields in the same order.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A visiting schedule of the doctor: hospital and region, the days (cycle) and the morning and
 * afternoon times; the ...Text fields hold display text.
 */
public class VisitingFormResp implements Parcelable {
    private String visiteInfoId;
    private String status;
    private String workSegment;
    private String hospital;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String cycle;
    private String workSegmentText;
    private String cycleText;
    /**
     * May be null; writeTypedList then writes a null marker and createTypedArrayList returns null,
     * so readers of getTimeList must handle null.
     */
    private List<VisiteTime> timeList;

    /**
     * No-argument constructor; leaves every field, timeList included, null.
     */
    public VisitingFormResp() {
    }

    public String getVisiteInfoId() {
        return visiteInfoId;
    }

    public void setVisiteInfoId(String visiteInfoId) {
        this.visiteInfoId = visiteInfoId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWorkSegment() {
        return workSegment;
    }

    public void setWorkSegment(String workSegment) {
        this.workSegment = workSegment;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getWorkSegmentText() {
        return workSegmentText;
    }

    public void setWorkSegmentText(String workSegmentText) {
        this.workSegmentText = workSegmentText;
    }

    public String getCycleText() {
        return cycleText;
    }

    public void setCycleText(String cycleText) {
        this.cycleText = cycleText;
    }

    public List<VisiteTime> getTimeList() {
        return timeList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setTimeList(List<VisiteTime> timeList) {
        this.timeList = timeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten strings and then the time list; the Parcel constructor reads them back in
        // exactly this order, so a new field must go at the same position in both.
        dest.writeString(this.visiteInfoId);
        dest.writeString(this.status);
        dest.writeString(this.workSegment);
        dest.writeString(this.hospital);
        dest.writeString(this.provinceCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.countyCode);
        dest.writeString(this.cycle);
        dest.writeString(this.workSegmentText);
        dest.writeString(this.cycleText);
        // Each VisiteTime element writes itself through its own writeToParcel.
        dest.writeTypedList(this.timeList);
    }

    /**
     * Reads in write order; a mismatch would shift values into the wrong fields without raising
     * any error.
     */
    protected VisitingFormResp(Parcel in) {
        this.visiteInfoId = in.readString();
        this.status = in.readString();
        this.workSegment = in.readString();
        this.hospital = in.readString();
        this.provinceCode = in.readString();
        this.cityCode = in.readString();
        this.countyCode = in.readString();
        this.cycle = in.readString();
        this.workSegmentText = in.readString();
        this.cycleText = in.readString();
        // Needs VisiteTime.CREATOR to rebuild each element; for a list written as null this yields
        // null.
        this.timeList = in.createTypedArrayList(VisiteTime.CREATOR);
    }

    /**
     * Android looks up this public static final CREATOR to rebuild schedules and arrays of them.
     */
    public static final Creator<VisitingFormResp> CREATOR = new Creator<VisitingFormResp>() {
        @Override
        public VisitingFormResp createFromParcel(Parcel source) {
            return new VisitingFormResp(source);
        }

        @Override
        public VisitingFormResp[] newArray(int size) {
            return new VisitingFormResp[size];
        }
    };

    /**
     * One time slot of a schedule, with beginTime and endTime kept as strings and no check that
     * begin precedes end.
     */
    public static class VisiteTime implements Parcelable {
        private String beginTime;
        private String endTime;

        public VisiteTime() {
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes begin then end; the Parcel constructor below reads them in the same order.
            dest.writeString(this.beginTime);
            dest.writeString(this.endTime);
        }

        protected VisiteTime(Parcel in) {
            this.beginTime = in.readString();
            this.endTime = in.readString();
        }

        /**
         * Used both by Android and by the outer class's createTypedArrayList to rebuild time
         * slots.
         */
        public static final Creator<VisiteTime> CREATOR = new Creator<VisiteTime>() {
            @Override
            public VisiteTime createFromParcel(Parcel source) {
                return new VisiteTime(source);
            }

            @Override
            public VisiteTime[] newArray(int size) {
                return new VisiteTime[size];
            }
        };
    }
}
