/*
 * Renders one flat list that mixes group headers and recipe check boxes, telling them apart by
 * isGroup, and keeps at most one recipe checked by storing its id rather than a position. The ids
 * set through setExistRecipes disable matching boxes. singleCheck ticks the tapped box at once and
 * records its id, which rebinds every row so any other box clears.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.model.RecipeInfoGroup;

import java.util.List;

/**
 * Group headers (type 0) over recipe check boxes (type 1); a recipe already in the course can't
 * be picked, and at most one is checked.
 */
public class PrescriptionAddAdapter extends BaseMultiItemQuickAdapter<RecipeInfoGroup, BaseViewHolder> {
    private List<String> existRecipes;
    /**
     * The only checked recipe id; null means none is checked.
     */
    private String checkedId;

    public PrescriptionAddAdapter(List<RecipeInfoGroup> data) {
        super(data);
        // convert draws isGroup rows with group_tv, so those rows must map to type 0, whose layout
        // holds that view.
        addItemType(0, R.layout.item_prescription_group);
        addItemType(1, R.layout.item_prescription_recipe);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeInfoGroup item) {
        // Header rows only show their name and get no click listener.
        if (item.isGroup) {
            helper.setText(R.id.group_tv, item.groupName);
            return;
        }
        CheckBox recipeCb = helper.getView(R.id.recipe_cb);
        recipeCb.setText(item.recipeName);
        // A null list disables nothing; matching is by recipe id, so a recipe already present
        // shows greyed out.
        recipeCb.setEnabled(existRecipes == null || !existRecipes.contains(item.recipeId));
        // Checked state is rebuilt from checkedId on every bind, so a recycled view never keeps a
        // stale tick; a null recipe id never matches.
        recipeCb.setChecked(item.recipeId != null && item.recipeId.equals(checkedId));
        helper.addOnClickListener(R.id.recipe_cb);
    }

    public void setExistRecipes(List<String> existRecipes) {
        // Takes effect on the next bind; it does not refresh the list by itself.
        this.existRecipes = existRecipes;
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
