package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * 声音图查询(get) response
 */

public class AcographyqueryResp {

    /**
     * id : 13 (声音图id)
     * liaoCheng : 1 (疗程)
     * name : 产后病 (名称)
     * remark : 好了 (备注)
     * beginTime : 2017-08-07 (开始时间)
     * endTime : 2018-08-08 (结束时间)
     * shiChang : 2 (时长)
     */

    public String id;
    /**
     * All fields are strings, so numeric values such as liaoCheng and shiChang must be parsed
     * before use.
     */
    public String liaoCheng;
    public String name;
    public String remark;
    public String beginTime;
    public String endTime;
    public String shiChang;
}
