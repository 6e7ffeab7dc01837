package com.mitanix.g3.yuanyires.meta.resp;

import java.io.Serializable;

/**
 * A recipe of a treatment plan with its parameters and training time (minutes).
 */
public class TreatItemQueryResp implements Serializable {
    public String groupId;
    public String groupName;
    public String recipeId;
    public String recipeName;
    public String recipeTime;
    public String pinLv;
    public String maiKuan;
    public String tong;
    public String duan;
    public String faZhi;
    public String shiChang;
    public String dingShi;
    public String pinDu;
    public String liaoCheng;
    public String bodyPart;
    public String measure;
}
