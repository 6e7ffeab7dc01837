/*
 * Shows treatment records as a numbered vertical timeline, one record per row, with start time,
 * end time, duration and current. convert picks which connector line to hide from the row's
 * position. getTimeBetween turns the millisecond gap between end and begin into an hours, minutes
 * and seconds label.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.util.DateUtil;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.TreatListResp;

import java.util.List;

public class TreatmentLogAdapter extends BaseQuickAdapter<TreatListResp, BaseViewHolder> {
    public TreatmentLogAdapter(List<TreatListResp> data) {
        super(R.layout.item_treatment_detail_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreatListResp item) {
        View timeline_top = helper.getView(R.id.timeline_top);
        View timeline_bottom = helper.getView(R.id.timeline_bottom);
        // The first row hides the line above it and the last row hides the line below it; a
        // one-item list takes the first branch, so its bottom line stays visible.
        if(helper.getAdapterPosition() == 0){
            timeline_top.setVisibility(View.INVISIBLE);
            timeline_bottom.setVisibility(View.VISIBLE);
        }else if(helper.getAdapterPosition() == getItemCount()-1){
            timeline_top.setVisibility(View.VISIBLE);
            timeline_bottom.setVisibility(View.INVISIBLE);
        }else{
            timeline_top.setVisibility(View.VISIBLE);
            timeline_bottom.setVisibility(View.VISIBLE);
        }
        // Adapter positions are zero-based, so the first record is numbered 1.
        helper.setText(R.id.tv_recipe_name, (helper.getAdapterPosition() + 1) + "、" + item.name);
        // beginTime and endTime are numeric strings in milliseconds; Long.valueOf throws on
        // anything non-numeric or null.
        helper.setText(R.id.tv_begin_date, "开始时间：" + DateUtil.parseLongDate(Long.valueOf(item.beginTime), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_end_date, "结束时间：" + DateUtil.parseLongDate(Long.valueOf(item.endTime), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_shichang, "训练时长：" + getTimeBetween(Long.valueOf(item.endTime) - Long.valueOf(item.beginTime)));
        helper.setText(R.id.tv_dianliu, "电流：" + item.dianLiu + "mA");
    }

    /**
     * Drops the sub-second part and starts the label at the largest non-zero unit. For example,
     * 3,725,000 ms gives 1小时2分5秒, 65,000 ms gives 1分5秒 and 900 ms gives 0秒. Whole days are folded
     * into the hour count.
     */
    public static String getTimeBetween(long time){
        long sec = time/1000;//秒
        long days = sec/86400;//转换天数
        sec = sec%86400;//剩余秒
        long hours = days*24 + sec/3600;//时
        long minutes = sec%3600/60;//分
        long seconds = sec%60%60;//秒

        String dhm = hours>0?(hours + "小时" + minutes + "分" + seconds + "秒")
                :(minutes>0?(minutes + "分" + seconds + "秒"):(seconds + "秒"));
        return dhm;
    }
}
