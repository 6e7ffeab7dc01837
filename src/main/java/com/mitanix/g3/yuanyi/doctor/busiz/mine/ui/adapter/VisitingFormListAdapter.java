/*
 * Binds visiting schedule entries to rows that show days, time periods, hospital and an on/off
 * switch. The day and period labels are derived from the item's codes and time list on first bind
 * and cached on the item. Switch changes are reported as status "1" or "2" through a listener.
 * Deletion and row clicks go through the host's callbacks. Swiping is turned off on every row.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.Constants;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormResp;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class VisitingFormListAdapter extends BaseQuickAdapter<VisitingFormResp, BaseViewHolder> {

    private OnClickDelBtnListener onClickDelBtnListener;
    private OnCheckedChangeListener onCheckedChangeListener;

    public VisitingFormListAdapter(List<VisitingFormResp> resps) {
        super(R.layout.item_visiting_form, resps);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitingFormResp resp) {
        // The day label comes from Constants.getWeek() keyed by each code of getCycle(), joined
        // with "/", and is cached on the item.
        if (TextUtils.isEmpty(resp.getCycleText()) && resp.getCycle() != null) {
            // For example, a cycle of "1,3" becomes the label mapped to "1", a "/", and the label
            // mapped to "3", in the order the codes appear.
            List<String> days = new ArrayList<>();
            for (String code : resp.getCycle().split(",")) {
                days.add(Constants.getWeek().get(code));
            }
            resp.setCycleText(TextUtils.join("/", days));
        }
        if (TextUtils.isEmpty(resp.getWorkSegmentText())) {
            // The first entry gets the morning prefix and the second the afternoon prefix; a third
            // entry has none. An entry with a null begin time is skipped along with its prefix
            // slot. With a null or empty list the text stays empty and is retried on the next
            // bind.
            if (resp.getTimeList() != null && resp.getTimeList().size() > 0) {//如果是有时间区间的列表 要做相对应的处理
                StringBuffer sb = new StringBuffer();
                int listSize = resp.getTimeList().size();
                for (int i = 0; i < listSize; i++) {
                    VisitingFormResp.VisiteTime visitingFormTime = resp.getTimeList().get(i);
                    if (visitingFormTime.getBeginTime() == null) continue;
                    if (i == 0) {
                        sb.append("上午:");
                    } else if (i == 1) {
                        sb.append("下午:");
                    }
                    sb.append(visitingFormTime.getBeginTime()).append("-").append(visitingFormTime.getEndTime());
                    // Whether a newline follows depends on the position in the list, not on how
                    // many entries were written.
                    if (i < listSize - 1) {
                        sb.append("\n");
                    }
                    // Stops after index 2, so at most three periods appear however long the list
                    // is.
                    if (i >= 2) {
                        break;
                    }
                }
                resp.setWorkSegmentText(sb.toString());
            }
        }
        helper.setText(R.id.tv_day, resp.getCycleText())
                .setText(R.id.tv_period, resp.getWorkSegmentText())
                .setText(R.id.tv_hospital, resp.getHospital());
        final SwitchButton switchButton = helper.getView(R.id.sb_line_status);
        // A recycled row still holds the listener of the item it showed before.
        switchButton.setOnCheckedChangeListener(null);
        // Only status "1" shows as on; any other value, including null, shows as off.
        switchButton.setChecked(TextUtils.equals("1", resp.getStatus()));
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Off maps to "2". The report fires only when the new status differs from the item's,
            // and the adapter never writes the status back, so the host must update it.
            String status = isChecked ? "1" : "2";
            if (onCheckedChangeListener != null && !TextUtils.equals(status, resp.getStatus())) {
                onCheckedChangeListener.oncheckedchangelistener(resp, helper.getAdapterPosition(), status);
            }
        });
        final BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) helper.getView(R.id.sil_swipeitem);
        // A recycled row may still be open; closing it and turning swiping off keeps every row
        // shut.
        if (swipeItemLayout.isOpened()) {
            swipeItemLayout.close();
        }
        swipeItemLayout.setSwipeAble(false);
        helper.getView(R.id.tv_item_swipe_delete).setOnClickListener(v -> {
            if (onClickDelBtnListener != null) {
                onClickDelBtnListener.onClickDelBtnListener(resp, helper.getAdapterPosition());
            }
        });
        // The row click is set on the swipe layout itself and passes that layout as the clicked
        // view.
        swipeItemLayout.setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, v, helper.getAdapterPosition());
            }
        });
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public OnClickDelBtnListener getOnClickDelBtnListener() {
        return onClickDelBtnListener;
    }

    public void setOnClickDelBtnListener(OnClickDelBtnListener onClickDelBtnListener) {
        this.onClickDelBtnListener = onClickDelBtnListener;
    }

    public interface OnClickDelBtnListener {
        void onClickDelBtnListener(VisitingFormResp bean, int position);
    }

    public interface OnCheckedChangeListener {
        void oncheckedchangelistener(VisitingFormResp resp, int adapterPosition, String status);
    }
}
