/*
 * Lists application records, showing status, amount, note and time, grouped under sticky month
 * headers. Items of type 0 are records, and items of type -1 use an empty placeholder layout that
 * convert leaves untouched. getHeaderId turns each record's time into a month id and caches one
 * IncomeTimeListResp per month in dateArray. onBindHeaderViewHolder reads that cache to show the
 * month text, so a header's month must have passed through getHeaderId first.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ApplicationRecordResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.IncomeTimeListResp;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

import org.joda.time.DateTime;

/**
 * @description :申请记录
 */
public class ApplicationRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>  implements StickyRecyclerHeadersAdapter<BaseViewHolder> {
    /**
     * The sticky header layout is inflated once for each header view holder.
     */
    private int titleResId = R.layout.item_income_list_title;
    /**
     * Keyed by year*100+month, so month 7 of year Y gives Y*100+7; months stay distinct and sort
     * in time order.
     */
    private SparseArray<IncomeTimeListResp> dateArray = new SparseArray<>();
    public ApplicationRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 rows are records; -1 rows are placeholders with no binding.
        addItemType(0, R.layout.item_application_record);

        addItemType(-1, R.layout.item_income_list_none);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                final ApplicationRecordResp data = (ApplicationRecordResp) item;
                TextView tv = (TextView) helper.getView(R.id.tv_status);//申请状态
                tv.setVisibility(View.VISIBLE);
               // Status comes from getType: "1" is under review, "3" is failed and "2" is
               // succeeded. Any other value leaves the text as it was, and only the success branch
               // clears the selected state.
               if(TextUtils.equals("1", data.getType())){
                    tv.setText("审核中");
                }else  if(TextUtils.equals("3", data.getType())){
                   tv.setText("审核失败");
               }else  if(TextUtils.equals("2", data.getType())){
                   tv.setText("审核成功");
                   tv.setSelected(false);
               }
                final String title = data.getNote();
                // The money value is appended to a StringBuffer to make its text, and the note
                // becomes the title.
                helper.setText(R.id.tv_money, new StringBuffer().append(data.getMoney()).toString()).setText(R.id.tv_title, title);
                // The formatted time is cached on the record, so each record's time is parsed only
                // on its first bind.
                if(TextUtils.isEmpty(data.getTimeText())){
                    DateTime time2 = DateJodaUtils.getDateTime(data.getTime());
                    data.setTimeText(time2.toString("MM-dd HH:mm"));
                }
                helper.setText(R.id.tv_time, data.getTimeText());
                break;
            default:
                break;
        }
    }


    private void setIcon(BaseViewHolder helper,final String type) {
        helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_product_buy);
        if (TextUtils.equals("3", type)) {
            helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_invite);
        } else if (TextUtils.equals("4", type)) {
            helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_product_buy);
        } else if (TextUtils.equals("1", type)) {
            helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_integral_out);
        }else if (TextUtils.equals("2", type)) {
            helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_exchange);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Stays -1 when the position is past the data or the item is not of type 0.
        long id = -1;
        if (position < getData().size()) {
            // The cast happens before the type check, so every item, including -1 placeholders,
            // must be an ApplicationRecordResp.
            ApplicationRecordResp i = (ApplicationRecordResp) getData().get(position);
            if (i.getItemType() == 0) {
                DateTime time = DateJodaUtils.getDateTime(i.getTime());
                // For example, a time in month 12 of year Y yields Y*100+12, and that value is
                // both the header id and the cache key.
                id = time.getYear() * 100 + time.getMonthOfYear();
                // The first record of a month creates the cache entry, and later records of the
                // same month reuse it.
                IncomeTimeListResp t = dateArray.get((int) id);//判断数据缓存中是否存在该月的时间数据
                if (t == null) {
                    t = new IncomeTimeListResp();
                    t.setTime(time.toString("yyyy-MM"));
                    t.setMonth(time.toString("yyyy-MM"));
                    dateArray.put((int) id, t);//存储时间数据
                }
            }
        }
        return id;
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(titleResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {

        // Positions past the data get no header content.
        if (position >= getData().size()) {
            return;
        }
        ApplicationRecordResp i = (ApplicationRecordResp) getData().get(position);
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_info);
        // ll_info is hidden, so the header shows only the date.
        ll.setVisibility(View.GONE);
        DateTime time = DateJodaUtils.getDateTime(i.getTime());
        long timeType = time.getYear() * 100 + time.getMonthOfYear();
        // Relies on the entry that getHeaderId stored for this month; a missing entry would fail
        // at the next line.
        IncomeTimeListResp t = dateArray.get((int) timeType);//获取缓存的该历史月份
        // The month text is formatted once and kept on the cached entry.
        if (TextUtils.isEmpty(t.getTimeText())) {
            t.setTimeText(time.toString("yyyy年MM月"));
        }
        holder.setText(R.id.tv_date, t.getTimeText());
    }
}
