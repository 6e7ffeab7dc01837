/*
 * Shows each hospital entry as a one-line row with its name and reports row taps to an optional
 * listener, passing the adapter position and the entry. The multitype adapter calls
 * onCreateViewHolder to inflate the shared list-item layout and onBindViewHolder to fill it. The
 * listener field is read when a tap happens, not when the row is bound, so a listener set later
 * still receives taps.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitanix.g3.widget.Rview.OnItemClickListener;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.QryhospitalResp;

import me.drakeet.multitype.ItemViewBinder;

public class HospitalListAdapter extends ItemViewBinder<QryhospitalResp.Hlist, HospitalListAdapter.TextHolder> {

    private OnItemClickListener onItemClickListener;

    @Override
    protected TextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_comm_listview_item, parent, false);
        return new TextHolder(view);
    }

    @Override
    protected void onBindViewHolder(final TextHolder holder, final QryhospitalResp.Hlist item) {
        holder.itemNameTv.setText(item.h_name);
        // Each bind sets a new click listener that replaces the one from the row's previous item,
        // so a tap reports the entry the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained inside adapter registration; passing null turns tap
     * callbacks off.
     */
    public HospitalListAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;

        TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
