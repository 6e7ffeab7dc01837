/*
 * Binds each patient follow-up plan to a swipeable row with its title and a status tag, and sends
 * row taps and swipe-delete taps to one listener set through setOnActionLisenter. Each item's
 * isOpened flag holds the row's swipe state: the swipe delegate updates it, and convert restores
 * it on every bind because rows are recycled.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.Constants;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpListItemResp;

import java.util.LinkedHashMap;
import java.util.List;

public class VisitPlanListAdapter extends BaseQuickAdapter<FollowUpListItemResp.PatientFollowUpLists, BaseViewHolder> {
    private VisitPlanListAdapter.OnActionLisenter onActionLisenter;

    public VisitPlanListAdapter(List<FollowUpListItemResp.PatientFollowUpLists> list) {
        super(R.layout.itme_visit_plan_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUpListItemResp.PatientFollowUpLists item) {
        helper.setText(R.id.title, item.getPlanTitle());
        // This raw status text is a fallback; the block below replaces it with the mapped label or
        // hides the view.
        helper.setText(R.id.status, item.getBeginStatus());
        helper.getView(R.id.tv_item_swipe_delete).setOnClickListener(v -> {
            if (onActionLisenter != null) {
                // The adapter position is taken at tap time so it matches the row's current place
                // in the list.
                onActionLisenter.onClickDelBtnListener(item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.ll_content).setOnClickListener(v -> {
            if (onActionLisenter != null) {
                onActionLisenter.onClick(item);
            }
        });

        BGASwipeItemLayout sil_swipeitem = helper.getView(R.id.sil_swipeitem);
        // Set again on each convert so open and close events update the item now shown in this
        // view.
        sil_swipeitem.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                item.isOpened = true;
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                item.isOpened = false;
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {

            }
        });
        // Without restoring the stored state, a recycled view could keep the swipe state of an
        // earlier item.
        if (item.isOpened) {
            sil_swipeitem.open();
        } else {
            sil_swipeitem.close();
        }

        LinkedHashMap<String, String> map = Constants.getFollowUpItemStatusMap();
        TextView statusTv = helper.getView(R.id.status);
        // Known codes show their mapped label, red for code 2 and gray otherwise, and unknown
        // codes hide the view; unlike the create-plan list, only the text colour changes here, not
        // the background.
        if (map.containsKey(item.getBeginStatus())) {
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(map.get(item.getBeginStatus()));
            statusTv.setTextColor(ContextCompat.getColor(
                    statusTv.getContext(),
                    ("2".equals(item.getBeginStatus()) ? R.color.color_f85959 : R.color.color_909090)
            ));
        } else {
            statusTv.setVisibility(View.GONE);
        }
    }

    public void setOnActionLisenter(VisitPlanListAdapter.OnActionLisenter onActionLisenter) {
        this.onActionLisenter = onActionLisenter;
    }

    public interface OnActionLisenter {
        void onClickDelBtnListener(FollowUpListItemResp.PatientFollowUpLists item, int position);

        void onClick(FollowUpListItemResp.PatientFollowUpLists item);
    }
}
