package com.mitanix.g3.yuanyires.meta.resp;

/**
 * An article category of the college.
 */
public class CollegeUserArticleListResp {
    private int catId;
    private String catName;

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
