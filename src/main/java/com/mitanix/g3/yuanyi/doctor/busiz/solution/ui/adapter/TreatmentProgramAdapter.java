/*
 * Lists the recipes of a treatment program as item_treatment_detail_program rows, each numbered
 * from its adapter position and showing the recipe name and its time in minutes.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.TreatItemQueryResp;

import java.util.List;

public class TreatmentProgramAdapter extends BaseQuickAdapter<TreatItemQueryResp, BaseViewHolder> {
    public TreatmentProgramAdapter(List<TreatItemQueryResp> data) {
        super(R.layout.item_treatment_detail_program, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreatItemQueryResp item) {
        SuperTextView stv_item = helper.getView(R.id.stv_item);
        // The position is zero-based, so the first row reads 第1处方.
        stv_item.setLeftTopString("第" + (helper.getAdapterPosition() + 1) + "处方：" + item.recipeName);
        stv_item.setLeftBottomString("时长：" + item.recipeTime + "分钟");
    }
}
