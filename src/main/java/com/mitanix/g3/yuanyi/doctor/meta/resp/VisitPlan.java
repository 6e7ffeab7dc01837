/*
 * Marks an entry in a visit-plan list as either a plan row or the add button.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VisitPlan implements MultiItemEntity {
    public static final int ITEM_TYPE_VISIT_PLAN = 0;
    public static final int ITEM_TYPE_BTN = 1;

    boolean isAddBtn = false;

    public boolean isAddBtn() {
        return isAddBtn;
    }

    public void setAddBtn(boolean addBtn) {
        isAddBtn = addBtn;
    }

    /**
     * Returns ITEM_TYPE_BTN (1) when isAddBtn is set; otherwise it returns ITEM_TYPE_VISIT_PLAN
     * (0), which is what a new instance gives.
     */
    @Override
    public int getItemType() {
        return isAddBtn ? ITEM_TYPE_BTN : ITEM_TYPE_VISIT_PLAN;
    }
}
