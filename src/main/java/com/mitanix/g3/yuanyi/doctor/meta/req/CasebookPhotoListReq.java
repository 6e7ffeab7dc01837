/*
 * A paged request keyed by uid and casebookId. Its paging fields are primitive ints that default
 * to page 1 with 20 items per page.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class CasebookPhotoListReq {

    /**
     * uid : 0d96af13-8f65-49dc-8136-0221a2aa791d
     * pageNo : 1
     * pageSize : 20
     */

    public String uid;
    public String casebookId;
    public int pageNo = 1;
    public int pageSize = 20;
}
