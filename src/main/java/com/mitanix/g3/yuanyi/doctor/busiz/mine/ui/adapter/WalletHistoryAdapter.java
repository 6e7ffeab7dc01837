/*
 * Inflates a wallet history row layout for each String item through AbsHolderBinder. Binding sets
 * nothing, so each row shows the layout as inflated, whatever the item.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.widget.Rview.AbsHolderBinder;
import com.mitanix.g3.yuanyi.doctor.R;

public class WalletHistoryAdapter extends AbsHolderBinder<String, WalletHistoryAdapter.TextHolder> {


    @Override
    protected TextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View root = inflater.inflate(R.layout.wallet_history_item, parent, false);
        return new TextHolder(root);
    }

    @Override
    protected void onBindViewHolder(TextHolder holder, String item) {

    }

    /**
     * Holds no view references; it only wraps the inflated row.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {

        TextHolder(View itemView) {
            super(itemView);
        }
    }
}
