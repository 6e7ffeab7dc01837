package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.TreatItemQueryResp;

import java.util.List;

/**
 * The recipes of one course, in slot order (rows can be dragged); each row has an edit and a
 * delete action, hidden when the course is only viewed.
 */
public class PrescriptionAdapter extends BaseQuickAdapter<TreatItemQueryResp, BaseViewHolder> {
    private boolean isViewRecipe;

    public PrescriptionAdapter(List<TreatItemQueryResp> data) {
        super(R.layout.item_prescription, data);
    }

    public void setViewRecipe(boolean viewRecipe) {
        isViewRecipe = viewRecipe;
    }

    @Override
    protected void convert(BaseViewHolder helper, TreatItemQueryResp item) {
        helper.setText(R.id.tv_recipe_name, item.recipeName);
        helper.setText(R.id.tv_recipe_time, "时长：" + item.recipeTime + "分钟");
        helper.setVisible(R.id.edit_tv, !isViewRecipe);
        helper.setVisible(R.id.del_tv, !isViewRecipe);
        helper.addOnClickListener(R.id.edit_tv, R.id.del_tv);
    }
}
