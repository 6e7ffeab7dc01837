package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.RecipeInfo;

import java.util.List;

/**
 * The recipes of one group, each a check box; a recipe already in the course can't be picked,
 * and at most one is checked.
 */
public class PrescriptionTypeAdapter extends BaseQuickAdapter<RecipeInfo, BaseViewHolder> {
    private List<String> existRecipes;
    private String checkedId;

    public PrescriptionTypeAdapter(List<RecipeInfo> data) {
        super(R.layout.item_prescription_recipe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeInfo item) {
        CheckBox recipeCb = helper.getView(R.id.recipe_cb);
        recipeCb.setText(item.recipeName);
        recipeCb.setEnabled(existRecipes == null || !existRecipes.contains(item.recipeId));
        recipeCb.setChecked(item.recipeId != null && item.recipeId.equals(checkedId));
        helper.addOnClickListener(R.id.recipe_cb);
    }

    public void setExistRecipes(List<String> existRecipes) {
        this.existRecipes = existRecipes;
    }

    /**
     * Clears the check, as the list now holds another group.
     */
    public void toggle() {
        checkedId = null;
    }

    public void checkById(String recipeId) {
        checkedId = recipeId;
        notifyDataSetChanged();
    }

    public void singleCheck(CheckBox checkBox, int position) {
        checkBox.setChecked(true);
        checkById(getItem(position).recipeId);
    }
}
