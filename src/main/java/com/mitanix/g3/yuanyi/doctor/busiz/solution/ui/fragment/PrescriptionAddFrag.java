/*
 * Loads every treatment recipe from the server and groups them by groupId under full-width header
 * rows in a two-column grid, where the user picks one. The recipe to preselect and the list of
 * recipes already in use arrive through arguments set by getInstance. Once the data arrives,
 * checktById preselects the passed recipe. Both the preselect and each tap write the chosen recipe
 * name into the fragment's own arguments under title_key.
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
import com.mitanix.g3.framework.collect.Maps;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.PrescriptionAddAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.model.RecipeInfoGroup;
import com.mitanix.g3.yuanyires.meta.RecipeInfo;
import com.mitanix.g3.yuanyires.service.CommTask;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PrescriptionAddFrag extends WrapperFragment {
    /**
     * Created in onViewCreated; the span lookup, the click listener and the server callback all
     * read it, so it must exist before recipeQuery runs.
     */
    PrescriptionAddAdapter prescriptionAddAdapter;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Id of the recipe to preselect, read from the arguments.
     */
    String recipeId;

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
        // getArguments is non-null only when the fragment was built through getInstance.
        recipeId = getArguments().getString("recipeId");
        List<String> exists = (List<String>)getArguments().getSerializable("exist");
        prescriptionAddAdapter = new PrescriptionAddAdapter(Lists.newArrayList());
        prescriptionAddAdapter.setExistRecipes(exists);
        prescriptionAddAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Header rows take both grid columns and recipe rows take one, so each group
                // starts on a fresh line.
                boolean isGroup = prescriptionAddAdapter.getData().get(position).isGroup;
                return isGroup ? 2 : 1;
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, getContext().getResources().getColor(R.color.white)));
        recyclerView.setAdapter(prescriptionAddAdapter);

        prescriptionAddAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because every row, header or recipe, is a RecipeInfoGroup.
                RecipeInfoGroup item = (RecipeInfoGroup) adapter.getItem(position);
                getArguments().putString("title_key", item.recipeName);

                prescriptionAddAdapter.singleCheck((CheckBox) view, position);
            }
        });
        recipeQuery();
    }

    /**
     * Scans for the first non-header row whose id equals recipeId, stores its name under title_key
     * and checks it. Header rows are skipped because each one copies the id of its group's first
     * recipe. A null or unmatched recipeId leaves nothing checked.
     */
    private void checktById(){
        for (int i = 0; i < prescriptionAddAdapter.getData().size(); i++) {
            RecipeInfoGroup r = prescriptionAddAdapter.getData().get(i);
            if(r.recipeId.equals(recipeId)&&!r.isGroup){
                RecipeInfoGroup item = prescriptionAddAdapter.getData().get(i);
                getArguments().putString("title_key", item.recipeName);
                prescriptionAddAdapter.checkById(recipeId);
                break;

            }
        }

    }
    /**
     * The exist list is cast to Serializable for the bundle, so the cast throws for any list type
     * that is not serializable.
     */
    public static PrescriptionAddFrag getInstance(String recipeId, List<String> exists){
        PrescriptionAddFrag frag = new PrescriptionAddFrag();
        Bundle bundle = new Bundle();
        bundle.putString("recipeId", recipeId);
        bundle.putSerializable("exist",(Serializable) exists);
        frag.setArguments(bundle);
        return frag;
    }

    private void recipeQuery() {
        // An empty string is passed as the query argument; each list delivered to onNext is
        // grouped and appended to the adapter.
        CommTask.treatmentRecipequery("")
                .subscribe(new NetSubscriber<List<RecipeInfo>>() {
                    @Override
                    public void onNext(List<RecipeInfo> list) {
                        preocessGroup(list);

                    }
                });
    }

    private void preocessGroup(List<RecipeInfo> list) {
        // Sorting by groupId puts each group's recipes side by side, which the single pass below
        // relies on. Because compareTo is called on it, groupId must not be null. The sort is
        // stable, so server order is kept within a group.
        Collections.sort(list, new Comparator<RecipeInfo>() {
            @Override
            public int compare(RecipeInfo o1, RecipeInfo o2) {
                return o1.groupId.compareTo(o2.groupId);
            }
        });
        Map<String, RecipeInfoGroup> groups = Maps.newHashMap();
        List<RecipeInfoGroup> allList = Lists.newArrayList();
        // The first recipe seen for a groupId also yields a header copy flagged isGroup, added
        // just before it. For example, sorted groups A, B, B give [A header, A1, B header, B1,
        // B2].
        for (RecipeInfo r : list) {
            RecipeInfoGroup rr = new RecipeInfoGroup(r);
            if (!groups.containsKey(r.groupId)) {
                RecipeInfoGroup group = new RecipeInfoGroup(r);
                group.isGroup = true;
                groups.put(r.groupId, group);
                allList.add(group);
            }
            allList.add(rr);
        }
        // checktById must run after addData so that the preselect can find the row.
        prescriptionAddAdapter.addData(allList);
        checktById();
    }
}
