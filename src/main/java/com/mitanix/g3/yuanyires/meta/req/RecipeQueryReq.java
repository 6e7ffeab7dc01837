/*
 * Request with a servId whose setter returns this, so calls can chain.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class RecipeQueryReq {
    public String servId;

    public RecipeQueryReq setServId(String servId) {
        this.servId = servId;
        return this;
    }
}
