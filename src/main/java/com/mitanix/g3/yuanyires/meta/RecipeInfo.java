/*
 * Holds one recipe's group, id, name and treatment parameters as strings. toTreatItem() copies
 * them into a new TreatItemQueryResp.
 */
package com.mitanix.g3.yuanyires.meta;

import com.mitanix.g3.yuanyires.meta.resp.TreatItemQueryResp;

/**
 * A recipe of a treatment service, in its group, with the parameters a treatment item takes.
 * time is the training time picked for it.
 */
public class RecipeInfo {
    public String groupId;
    public String groupName;
    public String recipeId;
    public String recipeName;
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
    public String recipeType;
    /**
     * Copied to recipeTime in toTreatItem(), not to a field of the same name.
     */
    public String time;

    public RecipeInfo() {
    }

    /**
     * Builds a new object with a field-by-field copy; the strings themselves are shared.
     * recipeType is not carried over.
     */
    public TreatItemQueryResp toTreatItem() {
        TreatItemQueryResp result = new TreatItemQueryResp();
        result.groupId = groupId;
        result.groupName = groupName;
        result.recipeId = recipeId;
        result.recipeName = recipeName;
        result.recipeTime = time;
        result.pinLv = pinLv;
        result.maiKuan = maiKuan;
        result.tong = tong;
        result.duan = duan;
        result.faZhi = faZhi;
        result.shiChang = shiChang;
        result.dingShi = dingShi;
        result.pinDu = pinDu;
        result.liaoCheng = liaoCheng;
        result.bodyPart = bodyPart;
        result.measure = measure;
        return result;
    }
}
