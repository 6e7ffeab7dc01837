package com.mitanix.g3.yuanyires.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.yuanyires.R;

import java.util.List;

/**
 * Grid of shortcuts (icon over title); a tap hands the entry's action id to the listener.
 */
public class MineMoreAdapter extends RecyclerView.Adapter<MineMoreAdapter.Holder> {
    private final List<MineMoreBean> list;
    private OnActionLisenter onActionLisenter;

    public MineMoreAdapter(List<MineMoreBean> list) {
        this.list = list;
    }

    public void setOnActionLisenter(OnActionLisenter onActionLisenter) {
        this.onActionLisenter = onActionLisenter;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MineMoreBean bean = list.get(position);
        holder.iconIv.setImageResource(bean.drawableRes);
        holder.titleTv.setText(bean.title);
        holder.itemView.setOnClickListener(v -> {
            if (onActionLisenter != null) {
                onActionLisenter.onAction(bean.action);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnActionLisenter {
        void onAction(int action);
    }

    public static class MineMoreBean {
        public int action;
        public String title;
        public int drawableRes;

        public MineMoreBean(int action, String title, int drawableRes) {
            this.action = action;
            this.title = title;
            this.drawableRes = drawableRes;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView titleTv;

        Holder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.icon_iv);
            titleTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
