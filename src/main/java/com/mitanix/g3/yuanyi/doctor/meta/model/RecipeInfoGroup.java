/*
 * Wraps a RecipeInfo so it can appear in a multi-type list either as a group header or as a recipe
 * row, and converts itself into a TreatItemQueryResp.
 */
package com.mitanix.g3.yuanyi.doctor.meta.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitanix.g3.yuanyires.meta.RecipeInfo;
import com.mitanix.g3.yuanyires.meta.resp.TreatItemQueryResp;

public class RecipeInfoGroup extends RecipeInfo implements MultiItemEntity {
    @Override
    public int getItemType() {
        // Returns 0 for a group header and 1 for a recipe row.
        return !isGroup ? 1 : 0;
    }
    /**
     * Defaults to false, so every instance built from a RecipeInfo starts as a row of type 1 until
     * a caller sets it.
     */
    public boolean isGroup = false;

    public RecipeInfoGroup(RecipeInfo item) {
        // A null source leaves every copied field as the superclass left it, producing a blank row
        // rather than failing.
        if (item == null) {
            return;
        }
        this.groupId = item.groupId;
        this.groupName = item.groupName;
        this.recipeId = item.recipeId;
        this.recipeName = item.recipeName;
        this.pinLv = item.pinLv;
        this.maiKuan = item.maiKuan;
        this.tong = item.tong;
        this.duan = item.duan;
        this.faZhi = item.faZhi;
        this.shiChang = item.shiChang;
        this.dingShi = item.dingShi;
        this.pinDu = item.pinDu;
        this.liaoCheng = item.liaoCheng;
        this.bodyPart = item.bodyPart;
        this.measure = item.measure;
        this.recipeType = item.recipeType;

    }

    @Override
    public TreatItemQueryResp toTreatItem() {
        // Copies each value into a fresh TreatItemQueryResp; isGroup has no counterpart there and
        // is dropped.
        TreatItemQueryResp result = new TreatItemQueryResp();
        result.groupId = this.groupId;
        result.groupName = this.groupName;
        result.recipeId = this.recipeId ;
        result.recipeName = this.recipeName ;
        result.pinLv = this.pinLv ;
        result.maiKuan = this.maiKuan;
        result.tong = this.tong ;
        result.duan = this.duan ;
        result.faZhi = this.faZhi ;
        result.shiChang = this.shiChang ;
        result.dingShi = this.dingShi ;
        result.pinDu = this.pinDu ;
        result.liaoCheng = this.liaoCheng;
        result.bodyPart = this.bodyPart ;
        result.measure = this.measure;
        return result;
    }
}
