/*
 * Shows income or points records under sticky month headers, with the record class chosen by the
 * type string fixed at construction: "1" for IncomeDetailitemBean and "2" for
 * IntegralDetailitemBean. Rows show amount, description and a "MM-dd HH:mm" time, with no icon or
 * status label. getHeaderId maps each row's time to a month id and creates a dateArray entry for
 * any new month. onBindHeaderViewHolder reads that entry to fill the month label and two summary
 * figures. setDateArray lets the caller supply the month summaries.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.IncomeTimeListResp;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IncomeDetailitemBean;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

import org.joda.time.DateTime;

public class IncomeLockListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>  implements StickyRecyclerHeadersAdapter<BaseViewHolder> {
    /**
     * 分期标题
     */
    private int titleResId = R.layout.item_income_list_title;
    private SparseArray<IncomeTimeListResp> dateArray = new SparseArray<>();
    private String type;

    public IncomeLockListAdapter(List<MultiItemEntity> data, String type) {
        super(data);
        // Record rows (item type 0) use item_income_lock_list and placeholder rows (-1) use
        // item_income_list_none. The type string must match the class of the records in data for
        // the casts below.
        addItemType(0, R.layout.item_income_lock_list);
        addItemType(-1, R.layout.item_income_list_none);
        this.type = type;
    }

    public int getTitleResId() {
        return titleResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                if (TextUtils.equals(type, "1")) {
                    IncomeDetailitemBean incomeDetailitemBean = (IncomeDetailitemBean) item;

                    String title = incomeDetailitemBean.getDescription();//交易描述
                    StringBuffer moneyBuffer = new StringBuffer();

                    moneyBuffer.append(incomeDetailitemBean.getAmount());
                    // The amount string is shown as the bean returns it, with no conversion or
                    // currency sign.
                    helper.setText(R.id.tv_money, moneyBuffer.toString());
                    helper.setText(R.id.tv_title, title);
                    // The time is formatted once, for example "03-05 14:30", and stored on the
                    // bean so rebinds reuse it.
                    if (TextUtils.isEmpty(incomeDetailitemBean.getTimeText())) {
                        incomeDetailitemBean.setTimeText(DateJodaUtils.getDateTime(incomeDetailitemBean.getTime()).toString("MM-dd HH:mm"));
                    }
                    helper.setText(R.id.tv_time, incomeDetailitemBean.getTimeText());
                } else if (TextUtils.equals(type, "2")) {
                    IntegralDetailitemBean integralItemBean = (IntegralDetailitemBean) item;
                    helper.setText(R.id.tv_money, integralItemBean.getIntegralNumber());
                    helper.setText(R.id.tv_title, integralItemBean.getDescription());
                    if (TextUtils.isEmpty(integralItemBean.getCreateTimeText())) {
                        integralItemBean.setCreateTimeText(DateJodaUtils.getDateTime(integralItemBean.getCreateTime()).toString("MM-dd HH:mm"));
                    }
                    // Unlike the income branch, points rows show the points number in the money
                    // view.
                    helper.setText(R.id.tv_time, integralItemBean.getCreateTimeText());
                }
                break;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is year * 100 plus month, e.g. 202403 for March 2024. Equal ids share
        // one header and one dateArray entry. Positions past the data get -1.
        if (position < getData().size()) {
            DateTime time = null;
            int index = -1;
            if (TextUtils.equals(type, "1")) {
                IncomeDetailitemBean data = (IncomeDetailitemBean) getData().get(position);
                time = DateJodaUtils.getDateTime(data.getTime());
                index = time.getYear() * 100 + time.getMonthOfYear();
            } else if (TextUtils.equals(type, "2")) {
                IntegralDetailitemBean data = (IntegralDetailitemBean) getData().get(position);
                time = DateJodaUtils.getDateTime(data.getCreateTime());
                index = time.getYear() * 100 + time.getMonthOfYear();
            }
            // The first row seen for a month creates an entry with time and month set as
            // "yyyy-MM", for example "2024-03". Any entry already supplied through setDateArray is
            // left untouched.
            if (dateArray.get(index) == null) {
                IncomeTimeListResp incomeTimeListResp = new IncomeTimeListResp();
                incomeTimeListResp.setTime(time.toString("yyyy-MM"));
                incomeTimeListResp.setMonth(time.toString("yyyy-MM"));
                dateArray.put(index, incomeTimeListResp);
            }
            return index;
        }
        return -1;
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // All headers share one title layout; the labels that differ by type are set when a header
        // is bound.
        View view = LayoutInflater.from(parent.getContext()).inflate(titleResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // Recomputes the month id from the row's time and reads its entry. An entry must already
        // have been placed there by getHeaderId or setDateArray.
        if (position >= getData().size()) return;
        if (TextUtils.equals(type, "1")) {
            IncomeDetailitemBean data = (IncomeDetailitemBean) getData().get(position);
            DateTime time = DateJodaUtils.getDateTime(data.getTime());
            int index = time.getYear() * 100 + time.getMonthOfYear();
            IncomeTimeListResp incomeTimeListResp = dateArray.get(index);
            // The "yyyy年MM月" label, for example "2024年03月", is built once and cached on the month
            // entry.
            if (TextUtils.isEmpty(incomeTimeListResp.getTimeText())) {
                incomeTimeListResp.setTimeText(time.toString("yyyy年MM月"));
            }
            holder.setText(R.id.tv_date, incomeTimeListResp.getTimeText());
            holder.setText(R.id.tv_balance, incomeTimeListResp.getIncome());
            // Income is shown as stored, while an empty expense is shown as "0".
            holder.setText(R.id.tv_arrival, TextUtils.isEmpty(incomeTimeListResp.getExpend()) ? "0" : incomeTimeListResp.getExpend());
        } else if (TextUtils.equals(type, "2")) {
            IntegralDetailitemBean data = (IntegralDetailitemBean) getData().get(position);
            DateTime time = DateJodaUtils.getDateTime(data.getCreateTime());
            int index = time.getYear() * 100 + time.getMonthOfYear();
            IncomeTimeListResp incomeTimeListResp = dateArray.get(index);
            if (TextUtils.isEmpty(incomeTimeListResp.getTimeText())) {
                incomeTimeListResp.setTimeText(time.toString("yyyy年MM月"));
            }
            holder.setText(R.id.tv_date, incomeTimeListResp.getTimeText());
            holder.setText(R.id.tv_balance, incomeTimeListResp.getIntegralNumber());
            // Points headers show the points total, and an empty used-points value is shown as
            // "0".
            holder.setText(R.id.tv_arrival, TextUtils.isEmpty(incomeTimeListResp.getUseNumber()) ? "0" : incomeTimeListResp.getUseNumber());
            // Only points headers relabel the titles; the type is fixed per adapter, so income
            // headers keep the titles from the layout.
            holder.setText(R.id.tv_balance_title, "积分:");
            holder.setText(R.id.tv_arrival_title, "使用积分:");
        }
    }

    /**
     * Swaps in a new month map instead of merging it, so entries created by getHeaderId are
     * dropped. Months the new map lacks are recreated on their next getHeaderId call.
     */
    public void setDateArray(SparseArray<IncomeTimeListResp> dateArray) {
        this.dateArray = dateArray;
    }
}
