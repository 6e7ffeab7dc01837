/*
 * Binds each follow-up plan entry of a plan being created to a swipeable row showing its follow-up
 * type name, day offset, content and an optional status tag. Row taps and swipe-delete taps go to
 * one listener registered through setOnActionLisenter. Because rows are recycled, the open or
 * closed swipe state lives in each item's isOpened flag: the swipe delegate writes it, and convert
 * reads it back on every bind.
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
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpDetailResp;
import com.mitanix.g3.yuanyires.database.DictUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class VisitPlanCreateFollowUpListAdapter extends BaseQuickAdapter<FollowUpDetailResp.PlanList, BaseViewHolder> {
    /**
     * Single receiver for both row actions; while it is null, taps on the row and on its delete
     * button do nothing.
     */
    private VisitPlanCreateFollowUpListAdapter.OnActionLisenter onActionLisenter;

    public VisitPlanCreateFollowUpListAdapter(List<FollowUpDetailResp.PlanList> list) {
        super(R.layout.layout_visit_plan_create_followuplist_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUpDetailResp.PlanList item) {
        helper.setText(R.id.type, DictUtil.queryName("followType", item.type));
        // Appends the days-later suffix, so a day of 7 renders as 7天后.
        helper.setText(R.id.day, item.day + "天后");
        helper.setText(R.id.follow_up_content, item.content);

        helper.getView(R.id.tv_item_swipe_delete).setOnClickListener(v -> {
            if (onActionLisenter != null) {
                // The position is read when the button is tapped, not at bind time, so it stays
                // correct after earlier rows have been inserted or removed.
                onActionLisenter.onClickDelBtnListener(item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.ll_content).setOnClickListener(v -> {
            if (onActionLisenter != null) {
                onActionLisenter.onClick(item);
            }
        });

        BGASwipeItemLayout sil_swipeitem = helper.getView(R.id.sil_swipeitem);
        // A new delegate is set on every bind so it records state into the item now bound, not
        // into one that previously used this recycled view.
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
        // Reapplies the stored swipe state; without it a recycled row could appear open for an
        // item that was never swiped.
        if (item.isOpened) {
            sil_swipeitem.open();
        } else {
            sil_swipeitem.close();
        }

        LinkedHashMap<String, String> map = Constants.getFollowUpItemStatusMap();
        TextView statusTv = helper.getView(R.id.tv_status);
        // Status codes absent from the map hide the tag; code 2 gets the red border and text, and
        // any other known code gets the gray ones.
        if (map.containsKey(item.itemStatus)) {
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(map.get(item.itemStatus));
            statusTv.setBackgroundResource("2".equals(item.itemStatus)
                    ? R.drawable.bg_red_line_radius_125
                    : R.drawable.bg_gray_line_radius_125
            );
            statusTv.setTextColor(ContextCompat.getColor(
                    statusTv.getContext(),
                    ("2".equals(item.itemStatus) ? R.color.color_f85959 : R.color.color_909090)
            ));
        } else {
            statusTv.setVisibility(View.GONE);
        }
    }

    public void setOnActionLisenter(VisitPlanCreateFollowUpListAdapter.OnActionLisenter onActionLisenter) {
        this.onActionLisenter = onActionLisenter;
    }

    public interface OnActionLisenter {
        void onClickDelBtnListener(FollowUpDetailResp.PlanList item, int position);

        void onClick(FollowUpDetailResp.PlanList item);
    }
}
