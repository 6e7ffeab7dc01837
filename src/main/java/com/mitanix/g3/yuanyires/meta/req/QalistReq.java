/*
 * Request carrying search keywords, supplied when the request is constructed.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class QalistReq {
    public String keywords;

    public QalistReq(String keywords) {
        this.keywords = keywords;
    }
}
