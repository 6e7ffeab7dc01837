package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.util.List;

/**
 * A patient's follow-up plans: the patient's name (cname) and one page of plans.
 */
public class FollowUpListItemResp {
    public String cname;
    public List<PatientFollowUpLists> planList;

    public static class PatientFollowUpLists {
        private String planId;
        private String planTitle;
        private String beginStatus;
        /**
         * Display state of the row, not sent by the server.
         */
        public boolean isOpened;

        public String getPlanId() {
            return planId;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public String getBeginStatus() {
            return beginStatus;
        }
    }
}
