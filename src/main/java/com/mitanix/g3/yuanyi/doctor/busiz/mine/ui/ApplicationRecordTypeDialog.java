/*
 * Shows a bottom-anchored, full-width dialog with a fixed set of four record statuses in a
 * three-column grid and returns the picked ones when confirm is pressed. ButterKnife binds
 * swipeTarget and the two buttons in onCreateView, and onViewCreated then fills the grid through a
 * MultiTypeAdapter whose Dict rows IncomeTypeAdapter draws and tracks. The selection lives in that
 * adapter, and onViewClicked reads it only on confirm; cancel just dismisses.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.IncomeTypeAdapter;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;
import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ApplicationRecordTypeDialog extends BaseDialog {
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    Items items;
    IncomeTypeAdapter incomeTypeAdapter;

    /**
     * When this is null, confirming still dismisses the dialog but delivers nothing.
     */
    private OnItemClickListener onItemsClickListener;

    public OnItemClickListener getOnItemsClickListener() {
        return onItemsClickListener;
    }

    /**
     * Returns this so it can be chained, as in new
     * ApplicationRecordTypeDialog().setOnItemsClickListener(l).
     */
    public ApplicationRecordTypeDialog setOnItemsClickListener(OnItemClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }


    public ApplicationRecordTypeDialog() {
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_income_type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen here, after BaseDialog inflates the view, because onViewCreated uses
        // swipeTarget right afterwards.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        swipeTarget.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Kept in a field because onViewClicked reads the selection from it; the MultiTypeAdapter
        // is only a local.
        incomeTypeAdapter = new IncomeTypeAdapter();
        adapter.register(Dict.class, incomeTypeAdapter);
        swipeTarget.setAdapter(adapter);
        items = new Items();
        // The null-code entry comes first, so it sits top-left in the three-column grid, followed
        // by the statuses coded "1" to "3".
        items.add(new Dict(null, "全部"));
        items.add(new Dict("1", "审核中"));
        items.add(new Dict("2", "审核完成"));
        items.add(new Dict("3", "审核失败"));
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears swipeTarget and the button listeners after the view is gone; a second unbind
        // would throw IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.cancel_btn, R.id.ok_btn})
    public void onViewClicked(View view) {
        // Both buttons dismiss the dialog; only confirm first passes the adapter's selected Dict
        // list to the listener.
        if (R.id.ok_btn == view.getId()) {
            if (onItemsClickListener != null) {
                onItemsClickListener.onItemClick(incomeTypeAdapter.getSelectItems());
            }
            dismiss();
        } else {
            dismiss();
        }
    }


    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnItemClickListener {
        void onItemClick(List<Dict> items);
    }
}
