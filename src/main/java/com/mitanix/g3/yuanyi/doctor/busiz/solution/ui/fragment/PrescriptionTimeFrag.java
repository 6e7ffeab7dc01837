/*
 * Offers a fixed set of training durations in a two-column grid, reusing the recipe picker adapter
 * and layout, and lets the user pick one. Each choice is a RecipeInfoGroup whose recipeId holds
 * the minute count as text and whose recipeName is its label. getInstance stores the current
 * duration under recipeTime. recipeQuery builds the list, then preselects the match, and both that
 * step and each tap write the chosen label into the arguments under title_key.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.PrescriptionAddAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.model.RecipeInfoGroup;

import java.util.List;

public class PrescriptionTimeFrag extends WrapperFragment {
    /**
     * Built in onViewCreated before recipeQuery, which fills it and preselects a row.
     */
    PrescriptionAddAdapter prescriptionAddAdapter;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    Unbinder unbinder;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.patient_prescription_add, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound RecyclerView together with the destroyed view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prescriptionAddAdapter = new PrescriptionAddAdapter(Lists.newArrayList());

        // No span lookup is set, so each duration takes one of the two columns and they pair up
        // row by row: 1 and 5, 10 and 15, 20 and 30.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, getContext().getResources().getColor(R.color.white)));
        recyclerView.setAdapter(prescriptionAddAdapter);

        prescriptionAddAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecipeInfoGroup item = (RecipeInfoGroup) adapter.getItem(position);
                // Stores the tapped label before singleCheck updates the check state; the cast
                // means the clicked child view must be a CheckBox.
                getArguments().putString("title_key", item.recipeName);
                prescriptionAddAdapter.singleCheck((CheckBox) view, position);
            }
        });
        recipeQuery();
    }

    /**
     * The parameter is saved under the recipeTime key and must match one of the fixed ids, such as
     * "10", for a preselect to happen.
     */
    public static PrescriptionTimeFrag getInstance(String recipeId){
        PrescriptionTimeFrag frag = new PrescriptionTimeFrag();
        Bundle bundle = new Bundle();
        bundle.putString("recipeTime", recipeId);
        frag.setArguments(bundle);
        return frag;
    }

    private void recipeQuery() {
        // Ids are minute counts as text so that they can be compared with the recipeTime argument
        // by string equality; each entry is built from null and then given its id and name.
        List<RecipeInfoGroup> list = Lists.newArrayList();
        RecipeInfoGroup r1 = new RecipeInfoGroup(null);
        r1.recipeId = "1";
        r1.recipeName = "1分钟";
        list.add(r1);
        RecipeInfoGroup r2 = new RecipeInfoGroup(null);
        r2.recipeId = "5";
        r2.recipeName = "5分钟";
        list.add(r2);
        RecipeInfoGroup r3 = new RecipeInfoGroup(null);
        r3.recipeId = "10";
        r3.recipeName = "10分钟";
        list.add(r3);
        RecipeInfoGroup r4 = new RecipeInfoGroup(null);
        r4.recipeId = "15";
        r4.recipeName = "15分钟";
        list.add(r4);
        RecipeInfoGroup r5 = new RecipeInfoGroup(null);
        r5.recipeId = "20";
        r5.recipeName = "20分钟";
        list.add(r5);
        RecipeInfoGroup r6= new RecipeInfoGroup(null);
        r6.recipeId = "30";
        r6.recipeName = "30分钟";
        list.add(r6);
        // Data must be in the adapter before checkById runs below.
        prescriptionAddAdapter.addData(list);
        // Checks the first entry whose id equals recipeTime and stores its label. For example,
        // "15" checks 15分钟, while a null or unlisted value leaves nothing checked and title_key
        // untouched.
        String recipeTime = getArguments().getString("recipeTime");
        for (RecipeInfoGroup r : list) {
            if(r.recipeId.equals(recipeTime)){
                getArguments().putString("title_key", r.recipeName);
                prescriptionAddAdapter.checkById(r.recipeId);
                break;
            }
        }
    }
}
