package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * Either h_id or a standard h_name identifies the hospital; region codes are strings.
 */
public class HospitalReq {
    public String city_code;//    市code
    public String county_code;//  县code
    public String did;//  医生did  uuid
    public String h_address;//   医院地址
    public String h_id;//        标准（医院id）医院名称标准化时候需要标准id
    public String h_level;//     医院等级(yy 三甲医院， 二甲医院，综合医院，专科医院，社区医院，诊所，其他)
    public String h_name;//       没有h_id的时候要上传标准医院名称
    public String province_code;//  省code

}
