/*
 * Binds treatment history records to single rows built on a SuperTextView whose left icon is
 * shrunk away. Each row shows a title, the start time, the training duration and a done or
 * not-done label. Taps on the row go to the base adapter's child-click listener. getTimeBetween
 * turns the millisecond gap between end and begin into a label with hours, minutes and seconds.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.util.DateUtil;
import com.mitanix.g3.framework.util.SystemManage;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.TreatListResp;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<TreatListResp, BaseViewHolder> {
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ITEM = 1;

    public HistoryAdapter(List<TreatListResp> models) {
        super(R.layout.mine_case_history_item, models);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreatListResp item) {

        Context context = helper.itemView.getContext();
        SuperTextView stv = helper.getView(R.id.stv_item);
        helper.addOnClickListener(R.id.stv_item);
        // Sets the left icon to zero size so it takes no space in the row.
        ViewGroup.LayoutParams layoutParams = stv.getLeftIconIV().getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        stv.getLeftIconIV().setLayoutParams(layoutParams);

        // Rows whose servType is "CHANKANG" show just the name; other rows combine servName,
        // treatNum and liaoCheng, e.g. "X", 2, 3 gives "X（方案2-疗程3）".
        if ("CHANKANG".equals(item.servType)) {
            stv.setLeftTopString(item.name);
        } else {
            stv.setLeftTopString(item.servName + "（方案" + item.treatNum + "-疗程" + item.liaoCheng + "）");
        }
        // beginTime and endTime are read as epoch milliseconds.
        stv.setLeftBottomString(DateUtil.parseLongDate(Long.valueOf(item.beginTime), "yyyy-MM-dd HH:mm:ss"));
        stv.setRightBottomString("训练时长：" + getTimeBetween(Long.valueOf(item.endTime) - Long.valueOf(item.beginTime)));
        // Only a result of exactly "FINISHED" shows 完成; any other value, null included, shows 未完成.
        stv.setRightTopString("FINISHED".equals(item.result) ? "完成" : "未完成");
        // Caps the title at 250dp on a single line and ends it with an ellipsis when it is longer.
        stv.getLeftTopTextView().setMaxWidth(SystemManage.dip2px(context, 250.0F));//dp
        stv.getLeftTopTextView().setEllipsize(TextUtils.TruncateAt.END);
        stv.getLeftTopTextView().setLines(1);
    }

    // Formats a duration in milliseconds; days are folded into the hour count
    public static String getTimeBetween(long ms) {
        long ss = 1000L;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        // Removes days, then hours, then minutes, then seconds in turn, and drops any leftover
        // below a second.
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        hour += day * 24;

        StringBuffer sb = new StringBuffer();
        // Example: 90061000 ms is 1 day and 1:01:01, so hour becomes 25 and the result is
        // "25小时1分1秒"; 65000 ms gives "1分5秒".
        if (hour > 0) {
            sb.append("" + hour + "小时" + minute + "分" + second + "秒");
        } else if (minute > 0) {
            sb.append("" + minute + "分" + second + "秒");
        } else {
            sb.append("" + second + "秒");
        }
        return sb.toString();
    }
}
