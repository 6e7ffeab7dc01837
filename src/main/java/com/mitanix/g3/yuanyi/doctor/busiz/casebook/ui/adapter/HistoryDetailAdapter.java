/*
 * Binds the treatment records of one history entry into detail rows. Each row shows a numbered
 * name, start and end times, the duration, the current in mA and a finished or unfinished icon. A
 * chart link shows only when the record has a recipeUrl, and its taps go to the base adapter's
 * child-click listener.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.util.DateUtil;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.TreatListResp;

import java.util.List;

/**
 * 训练历史明细
 */

public class HistoryDetailAdapter extends BaseQuickAdapter<TreatListResp, BaseViewHolder> {

    public HistoryDetailAdapter(List<TreatListResp> models) {
        super(R.layout.treat_history_detail_item, models);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreatListResp item) {
        // Numbers each row from its adapter position plus one, so the first row reads "1、name".
        helper.setText(R.id.tv_recipe_name, (helper.getAdapterPosition() + 1) + "、" + item.name);
        helper.setText(R.id.begin_tv, "开始时间：" + DateUtil.parseLongDate(Long.valueOf(item.beginTime), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.end_tv, "结束时间：" + DateUtil.parseLongDate(Long.valueOf(item.endTime), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.shichang_tv, "训练时长：" + getTimeBetween(Long.valueOf(item.endTime) - Long.valueOf(item.beginTime)));
        helper.setText(R.id.dianliu_tv, "电流：" + item.dianLiu + "mA");
        helper.setImageResource(R.id.status_iv, "FINISHED".equals(item.result) ? R.drawable.treat_done : R.drawable.treat_undone);
        // The chart link shows only when recipeUrl is non-empty.
        helper.setVisible(R.id.tv_linechart, StringUtil.isNotEmpty(item.recipeUrl));
        helper.addOnClickListener(R.id.tv_linechart);
    }

    public static String getTimeBetween(long timeMillis) {
        // Integer division drops the milliseconds before any field is derived.
        long time = timeMillis / 1000; // 秒
        long second = time % 60;
        long minute = time % 3600 / 60;
        // Hours fold full days back in, e.g. 90061 s gives 3661 / 3600 = 1 plus 1 × 24, so 25
        // hours, 1 minute and 1 second.
        long hour = time % 86400 / 3600 + time / 86400 * 24;

        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour + "小时" + minute + "分" + second + "秒");
        } else {
            if (minute > 0) {
                builder.append(minute + "分" + second + "秒");
            } else {
                builder.append(second + "秒");
            }
        }

        return builder.toString();
    }
}
