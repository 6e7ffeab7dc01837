/*
 * Lets the user pick a recipe from a grouped list and then a training time, and returns the result
 * as a TreatItemQueryResp. onCreate reads the recipeId, recipeTime and exist extras, sets up a
 * group list and a two-column item grid, and then queries recipes by servId. preocessGroup sorts
 * the response into maps by groupId, in the order groups first appear, preselects a group and
 * shows its items. Clicking a group swaps the grid to that group's items. Clicking an item checks
 * it and opens TimeLadderDialog, whose choice ends the screen with RESULT_OK on its own launch
 * intent.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.collect.Maps;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.PrescriptionTypeAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.PrescriptionTypeGroupAdapter;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.RecipeInfo;
import com.mitanix.g3.yuanyires.meta.resp.TreatItemQueryResp;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.ui.TimeLadderDialog;

import java.util.List;
import java.util.Map;

public class PrescriptionTypeActivity extends BaseToolBarActivity {

    @BindView(R.id.group_target)
    RecyclerView groupTarget;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    PrescriptionTypeGroupAdapter prescriptionTypeGroupAdapter;
    PrescriptionTypeAdapter prescriptionTypeAdapter;

    /**
     * Recipes bucketed by groupId; preocessGroup fills it and group clicks read it.
     */
    final Map<String, List<RecipeInfo>> maps = Maps.newHashMap();

    String recipeId;
    String recipeTime;
    /**
     * Recipe ids already in the caller's list, handed to the item adapter.
     */
    List<String> existRecipes;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_prescription_type);
        ButterKnife.bind(this);
        setTitle("治疗处方分类");

        recipeId = getIntent().getStringExtra("recipeId");
        recipeTime = getIntent().getStringExtra("recipeTime");
        // Unchecked cast of the "exist" extra to a list of ids.
        existRecipes = (List<String>) getIntent().getSerializableExtra("exist");
        initGroupView();
        initItemView();
        // The query runs after both adapters exist, because its callback writes into them.
        recipeQuery();

    }

    private void recipeQuery() {
        CommTask.treatmentRecipequery(getIntent().getStringExtra("servId"))
                .subscribe(new NetSubscriber<List<RecipeInfo>>() {
                    @Override
                    public void onNext(List<RecipeInfo> recipeInfos) {
                        preocessGroup(recipeInfos);
                    }
                });
    }

    /**
     * Group order is first appearance; for example, groupIds A, B, A give groups [A, B], with two
     * recipes under A and one under B.
     */
    private void preocessGroup(List<RecipeInfo> recipeInfos) {
        List<String> groups = Lists.newArrayList();
        for (RecipeInfo recipeInfo : recipeInfos) {
            if (!groups.contains(recipeInfo.groupId)) {
                groups.add(recipeInfo.groupId);
                maps.put(recipeInfo.groupId, Lists.newArrayList());
            }
            maps.get(recipeInfo.groupId).add(recipeInfo);
        }
        // Preselect the group whose id is part of the edited recipe's id
        int checked = 0;
        // Example: recipeId "B12" with groups [A, B] gives checked = 1; a null or empty recipeId
        // leaves group 0.
        if (StringUtil.isNotEmpty(recipeId)) {
            for (int i = 0; i < groups.size(); i++) {
                if (recipeId.contains(groups.get(i))) {
                    checked = i;
                    break;
                }
            }
        }
        // An empty response leaves both lists empty and nothing checked.
        if (groups.isEmpty()) {
            return;
        }
        prescriptionTypeGroupAdapter.addData(groups);
        prescriptionTypeGroupAdapter.check(checked);
        String key = groups.get(checked);
        List<RecipeInfo> recipeInfos1 = maps.get(key);
        prescriptionTypeAdapter.addData(recipeInfos1);
        prescriptionTypeAdapter.toggle();
        prescriptionTypeAdapter.notifyDataSetChanged();
        // recipeId is null when adding, since the caller sends it only for edits.
        prescriptionTypeAdapter.checkById(recipeId);
    }

    private void initGroupView() {
        prescriptionTypeGroupAdapter = new PrescriptionTypeGroupAdapter(Lists.newArrayList());
        groupTarget.setLayoutManager(new LinearLayoutManager(this));
        groupTarget.setAdapter(prescriptionTypeGroupAdapter);

        prescriptionTypeGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A group click replaces the grid's data but does not reapply checkById.
                prescriptionTypeGroupAdapter.check(position);
                String s = prescriptionTypeGroupAdapter.getItem(position);

                List<RecipeInfo> recipeInfos1 = maps.get(s);
                prescriptionTypeAdapter.getData().clear();
                prescriptionTypeAdapter.addData(recipeInfos1);
                prescriptionTypeAdapter.toggle();
                prescriptionTypeAdapter.notifyDataSetChanged();
            }
        });

        groupTarget.setAdapter(prescriptionTypeGroupAdapter);
    }

    private void initItemView() {
        prescriptionTypeAdapter = new PrescriptionTypeAdapter(Lists.newArrayList());
        prescriptionTypeAdapter.setExistRecipes(existRecipes);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10,
                getContext().getResources().getColor(R.color.white)));
        swipeTarget.setAdapter(prescriptionTypeAdapter);


        prescriptionTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecipeInfo recipeInfo = (RecipeInfo) adapter.getItem(position);
                // Selecting an item opens the time dialog at once; the result is only set after a
                // time is chosen.
                prescriptionTypeAdapter.singleCheck((CheckBox) view, position);
                onTimeClick(recipeInfo, position);
            }
        });
    }

    public void onTimeClick(Object recipeInfo, int position) {
        TimeLadderDialog.getInstance(recipeTime)
                .setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object) {
                        // No time chosen gives a toast and no result.
                        if (object == null) {
                            CustomToast.shortShow("请选择训练时间");
                            return;
                        }
                        RecipeInfo recipeInfo1 = (RecipeInfo) recipeInfo;
                        // The chosen dict id is stored on the RecipeInfo and then also copied to
                        // recipeTime on the converted item.
                        recipeInfo1.time = ((Dict) object).dictid;
                        TreatItemQueryResp treatItem = recipeInfo1.toTreatItem();
                        treatItem.recipeTime = recipeInfo1.time;
                        // Putting the extra on the launch intent sends back "isToAdd" and the
                        // other extras too; the caller reads "TreatItem" and "isToAdd".
                        setResult(RESULT_OK, getIntent().putExtra("TreatItem", treatItem));
                        finish();
                    }
                })
                .show(getSupportFragmentManager(), "timeladder");
    }
}
