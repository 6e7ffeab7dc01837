package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * All values, including is_open and the four month prices, are strings; operation picks 0 to 3.
 */
public class FamilyeditReq {

    public String did;            //医生did            plain_string
    public String is_open;          //是否开通            bool
    public String operation;    //操作（0 不传/1 更新/2 新增/3 关闭）    number
    public String month1_price;     //一个月价格    大于0 必填            number
    public String month3_price;     //三个月价格    大于0 必填            number
    public String month6_price;     //    六个月价格    大于0 必填            number
    public String month12_price;    //十二个月价格    大于0 必填            number

}
