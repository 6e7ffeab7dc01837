package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.util.List;

public class ConsultedFeeResp  {


    /**
     * money : 1 (余额)
     * promoteRateList : [{"acceptUser":"","money":"1","rate":"89","status":"success"}]
     * professionLevel : 高级
     */
    public String money;
    public String professionLevel;
    public List<ConsultedFeeBean> promoteRateList;

    public static class ConsultedFeeBean {
        /**
         * acceptUser : （体验官名称）
         * money : 1 (体验官用户金额)
         * rate : 89 （体验码推广比例）
         * status : success (用户状态)
         */

        public String acceptUser;
        /**
         * money and rate are strings, so parse them before summing or comparing.
         */
        public String money;
        public String rate;
        public String status;
    }
}
