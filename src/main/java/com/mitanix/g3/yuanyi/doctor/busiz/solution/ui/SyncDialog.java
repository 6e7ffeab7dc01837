/*
 * Shows a bottom sheet of pending plan details as checkboxes and returns the chosen ones.
 * getInstance stores the list as a Serializable argument, and onViewCreated reads it into dicts.
 * It then builds a RecyclerView driven by InnerAdapter, which labels each row with its position
 * and recipe names and records check changes in a map keyed by position. Pressing the commit
 * button dismisses the dialog, then hands the liaoCheng values of the checked rows to the
 * OnClickListener.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.util.SystemManage;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;
import com.mitanix.g3.yuanyires.meta.resp.PendiplanResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class SyncDialog extends BaseDialog {

    OnClickListener onClickListener;
    ArrayList<PendiplanResp.PlanDetail> dicts;
    /**
     * Kept so syncUpdate can ask the same binder instance for the checked rows after the dialog is
     * dismissed.
     */
    InnerAdapter innerAdapter;

    public interface OnClickListener {
        public void onItemClick(List<String> selected);
    }

    public SyncDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * The list is stored as Serializable and cast back to ArrayList in onViewCreated, so callers
     * must pass an ArrayList.
     */
    public static SyncDialog getInstance(List<PendiplanResp.PlanDetail> data) {
        SyncDialog dialog = new SyncDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dicts = (ArrayList) getArguments().getSerializable("data");
        ImageView close_iv = view.findViewById(R.id.close_iv);
        if (close_iv != null) {
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        initRecyclerView();
        setCancelable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs first, and the selection is then read from innerAdapter, whose
                // checkMap still holds the state.
                dismiss();
                syncUpdate();
            }
        });
    }

    /**
     * onClickListener must be set before commit is pressed, because it is called without a null
     * check.
     */
    private void syncUpdate() {
        onClickListener.onItemClick(innerAdapter.getSelected());
    }

    @Override
    protected int getContentView() {
        return R.layout.sync_dialog;
    }

    @Override
    protected int getWidth() {
        return android.view.ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    private void initRecyclerView() {

        RecyclerView recyclerView = getView().findViewById(R.id.swipe_target);
        // show at most 8.5 rows of 50dp each
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Uses the same sizing rule as StepDialog: 50dp per row, capped at 8.5 rows, so 5 details
        // give 250dp and 20 give 425dp.
        params.height = (int) (SystemManage.dip2px(getActivity(), 50) * Math.min(dicts.size(), 8.5));
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final MultiTypeAdapter mListAdapter = new MultiTypeAdapter();
        innerAdapter = new InnerAdapter();
        // Registered as the binder for PlanDetail, so getSelected can read the same item list
        // through getAdapter().
        mListAdapter.register(PendiplanResp.PlanDetail.class, innerAdapter);
        recyclerView.setAdapter(mListAdapter);
        //设置分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity()));
        mListAdapter.setItems(dicts);
        mListAdapter.notifyDataSetChanged();
    }

    public static class TextHolder extends RecyclerView.ViewHolder {

        public TextHolder(View itemView) {
            super(itemView);
        }
    }

    public class InnerAdapter extends ItemViewBinder<PendiplanResp.PlanDetail, TextHolder> {
        /**
         * Maps adapter position to checked state. Positions never touched read as false, so
         * getSelected skips them.
         */
        SparseBooleanArray checkMap = new SparseBooleanArray();

        @NonNull
        @Override
        protected TextHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.patient_sync_item, null);
            return new TextHolder(view);

        }

        @Override
        protected void onBindViewHolder(@NonNull TextHolder holder, PendiplanResp.PlanDetail item) {
            StringBuffer sb = new StringBuffer();
            // The label is the 1-based position, a separator, and the recipe names joined by "+".
            // A detail at position 0 with recipes A and B gives "1、A+B"; an empty recipe list
            // leaves only "1、".
            sb.append(holder.getAdapterPosition() + 1).append("、");
            for (int i = 0; i < item.recipe.size(); i++) {
                sb.append(item.recipe.get(i).recipeName);
                if (i < item.recipe.size() - 1) {
                    sb.append("+");
                }
            }
            CheckBox checkBox = holder.itemView.findViewById(R.id.license_cb);
            checkBox.setText(sb.toString());
            // Each check change stores the holder's adapter position at that moment, so the key
            // follows the row the checkbox is bound to when clicked.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    checkMap.put(holder.getAdapterPosition(), b);
                }
            });
            // Details whose result is "FINISHED" get a disabled checkbox. Calling equals on the
            // constant also tolerates a null result.
            checkBox.setEnabled(!"FINISHED".equals(item.result));
        }

        /**
         * Walks positions 0 to itemCount - 1 and collects the liaoCheng of each checked one, in
         * list order. With rows 0 and 2 checked, it returns those two values.
         */
        public List<String> getSelected() {
            List<String> result = Lists.newArrayList();
            List<PendiplanResp.PlanDetail> items = (List<PendiplanResp.PlanDetail>) getAdapter().getItems();
            for (int i = 0; i < getAdapter().getItemCount(); i++) {
                if (checkMap.get(i)) {
                    result.add(items.get(i).liaoCheng);
                }
            }
            return result;
        }
    }
}
