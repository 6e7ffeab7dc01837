/*
 * Shows MineMoreBean entries in rows built from item_mine_more, setting each row's icon and title.
 * A tap on a row passes that bean's action number to the single OnActionLisenter set on the
 * adapter, and the tap does nothing while no listener is set.
 */
package com.mitanix.g3.yuanyires.settings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyires.R;

import java.util.List;

/**
 * Grid of shortcuts (icon over title); a tap hands the entry's action id to the listener.
 */
public class MineMoreAdapter extends BaseQuickAdapter<MineMoreAdapter.MineMoreBean, BaseViewHolder> {
    private OnActionLisenter onActionLisenter;

    public MineMoreAdapter(List<MineMoreBean> list) {
        super(R.layout.item_mine_more, list);
    }

    public void setOnActionLisenter(OnActionLisenter onActionLisenter) {
        this.onActionLisenter = onActionLisenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMoreBean bean) {
        helper.setImageResource(R.id.icon_iv, bean.drawableRes)
                .setText(R.id.title_tv, bean.title);
        // The listener field is read at tap time, so a listener set after rows are bound still
        // gets their taps.
        helper.itemView.setOnClickListener(v -> {
            if (onActionLisenter != null) {
                onActionLisenter.onAction(bean.action);
            }
        });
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
}
