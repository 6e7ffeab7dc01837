/*
 * Shows Dict options as a list of checkboxes, keeping each checked state by adapter position in
 * checkMap. Clicking a row passes the item and its position to onClickListener. Clicking a
 * checkbox updates checkMap and redraws the list. getSelectItems returns the items whose positions
 * are checked.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitanix.g3.widget.Rview.AbsHolderBinder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易类型
 */
public class IncomeTypeAdapter extends AbsHolderBinder<Dict, IncomeTypeAdapter.TextHolder> {

    /**
     * Checked flags keyed by adapter position; a position with no entry reads as false.
     */
    SparseBooleanArray checkMap = new SparseBooleanArray();

    @Override
    protected TextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater
                .inflate(R.layout.item_income_type_option, parent, false);
        return new TextHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(TextHolder holder, final Dict item) {
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(item, holder.getAdapterPosition());
            }
        });
        holder.itemCb.setText(item.dictname);
        // The checked state comes from checkMap rather than from the view, so a recycled checkbox
        // shows the state of its current position.
        holder.itemCb.setChecked(checkMap.get(holder.getAdapterPosition()));
        holder.itemCb.setOnClickListener(view -> {
            boolean checked = ((CheckBox) view).isChecked();
            // Checking an item whose dictid is empty clears every flag. Any other click, or
            // unchecking that item, removes only the flag at position 0. The clicked position's
            // new state is then stored.
            if (TextUtils.isEmpty(item.dictid) && checked) {
                checkMap.clear();
            } else {
                checkMap.delete(0);
            }
            checkMap.put(holder.getAdapterPosition(), checked);
            // Redraws every row so flags cleared above also show as unchecked.
            getAdapter().notifyDataSetChanged();
        });
    }


    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;

        TextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Walks positions in order and returns the checked items in list order, as a raw list.
     */
    public List getSelectItems() {
        List list = new ArrayList();
        for (int i = 0; i < getAdapter().getItemCount(); i++) {
            if (checkMap.get(i)) {
                list.add(getAdapter().getItems().get(i));
            }
        }
        return list;
    }
}
