package com.mitanix.g3.yuanyi.doctor.meta.req;

public class AdvisorysetReq {
    public String address;//     医生详细地址   plain_string
    public String begin_onlinetime;//      上班时间
    /**
     * Prices are strings in fen, so "5000" means 50 yuan; online_price uses the same unit.
     */
    public String consult_price;//     医生价格（分）   number
    public String consult_time; //    问诊时间  number
    public String did;//     医生id  plain_string
    public String end_onlinetime;// 下班时间
    public String goodat; //    擅长详情  plain_string
    public String isappoint;//   是否开启预约 （0关1开） number
    public String isfamily; //    是否开启家庭医生 （0关1开）number
    public String isonline;//      是否开启在线问诊（0关1开）  number
    public String isprivate;//            是否开启私有医生     （0关1开） 是否需要扫码  number
    public String isteam;//             是否开启专家会诊 （0关1开） number
    public String online_price;//     会诊价格（分）  number（点开修改）
    /**
     * One digit per weekday starting Monday, 0 for no clinic, so "1111011" leaves Friday off.
     */
    public String onlinedays; //     出诊日期  string（开关为1-可修改）（默认都是1111111）（周一-周日）0代表假日不出诊，天数用”,”分割 如1111011
    public String profile; //   个人简介
    public String quickreply; //      快捷回复  plain_string

}
