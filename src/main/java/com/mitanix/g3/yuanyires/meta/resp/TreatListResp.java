package com.mitanix.g3.yuanyires.meta.resp;

import java.io.Serializable;
import java.util.List;

/**
 * A treatment record (times in milliseconds); as a reply, a page of records in data.
 */
public class TreatListResp implements Serializable {
    public String beginTime;
    public String endTime;
    public String result;
    public String dianLiu;
    public String liaoCheng;
    public String name;
    public String recipeUrl;
    public String servId;
    public String servName;
    public String servType;
    public String treatNum;
    public int totalPage;
    public List<TreatListResp> data;
}
