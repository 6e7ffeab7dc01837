package com.mitanix.g3.yuanyires.meta.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * A visiting schedule to add, change or delete: where, on which days (cycle) and at which times.
 */
public class VisitingFormReq {
    private String visiteInfoId;
    private String status;
    private String workSegment;
    private String hospital;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String cycle;
    private List<VisitingFormResp.VisiteTime> timeList = new ArrayList<>();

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

    public List<VisitingFormResp.VisiteTime> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<VisitingFormResp.VisiteTime> timeList) {
        this.timeList = timeList;
    }
}
