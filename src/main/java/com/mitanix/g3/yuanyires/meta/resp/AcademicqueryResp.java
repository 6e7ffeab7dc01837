/*
 * Response listing academic entries, each a pair of academic_id and academic_name strings.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import java.util.List;

public class AcademicqueryResp {
    public List<AcademicInfo> alist;

    public static class AcademicInfo {
        public String academic_id;
        public String academic_name;
    }
}
