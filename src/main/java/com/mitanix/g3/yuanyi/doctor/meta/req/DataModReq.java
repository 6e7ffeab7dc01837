/*
 * A subclass of ApplySubmitReq whose constructor fixes the apply type to "2". Its named accessors
 * map hospital, province, city, county and department onto the parent's generic val1 to val5
 * slots.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

import com.mitanix.g3.yuanyires.meta.req.ApplySubmitReq;

/**
 * desc   : 变更资料申请
 */
public class DataModReq extends ApplySubmitReq {

    public DataModReq() {
        // Setting this in the constructor gives each new instance type "2". A later setApplyType
        // call would overwrite it.
        setApplyType("2");
    }


    /**
     * 结构化表
     1 医院名称 radio radio : (yy 三甲医院， 二甲医院，综合医院，专科医院，社区医院，诊所，其他)
     ""
     2 省code  city_:""
     3 市code   ""
     4 县code ""
     5   科室id  dp.one_id   xxxxxxx

     */

    public String getHospital(){
        // Reads the same storage as getVal1, so a value set under either name is seen under both.
        return getVal1();
    }


    public void setHospital(String hospital){
        setVal1(hospital);
    }

    public String getProvinceCode(){
        return getVal2();
    }

    public void setProvinceCode(String provinceCode){
        setVal2(provinceCode);
    }

    public String getCityCode(){
        return getVal3();
    }

    public void setCityCode(String cityCode){
        setVal3(cityCode);
    }

    public String getCountyCode(){
        return getVal4();
    }

    public void setCountyCode(String countyCode){
        setVal4(countyCode);
    }

    /**
     * The department id is kept in val5. Changing this mapping would change which parent slot
     * holds it.
     */
    public String getDeptId(){
        return getVal5();
    }

    public void setDeptId(String deptId){
        setVal5(deptId);
    }




}
