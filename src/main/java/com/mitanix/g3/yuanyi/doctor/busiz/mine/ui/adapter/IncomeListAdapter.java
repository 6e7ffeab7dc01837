/*
 * Shows income or points records in a list grouped under sticky month headers, with the record
 * class chosen by the type string fixed at construction: "1" for IncomeDetailitemBean and "2" for
 * IntegralDetailitemBean. convert fills record rows with amount, description, time and an icon
 * from setIcon. getHeaderId turns each row's time into a month id and creates an entry in
 * dateArray for any month it has not seen. onBindHeaderViewHolder reads that entry to show the
 * month label and its two summary figures. setDateArray lets the caller supply those per-month
 * summaries under the same ids.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class IncomeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements StickyRecyclerHeadersAdapter<BaseViewHolder> {
    /**
     * 分期标题
     */
    private int titleResId = R.layout.item_income_list_title;
    /**
     * Month entries are keyed by the same id the headers use. getHeaderId adds any missing month
     * here, and onBindHeaderViewHolder reads from it.
     */
    private SparseArray<IncomeTimeListResp> dateArray = new SparseArray<>();
    private String type;

    public IncomeListAdapter(List<MultiItemEntity> data, String type) {
        super(data);
        addItemType(0, R.layout.item_income_list);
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
                    TextView tvStatus = helper.getView(R.id.tv_status);
                    // Status text and the unselected state are reset on each bind, so a recycled
                    // row does not keep another record's state.
                    tvStatus.setText("审核中");
                    tvStatus.setSelected(false);
                    String detail = incomeDetailitemBean.getTransactionType();//交易类型
                    String title = incomeDetailitemBean.getDescription();//交易描述
                    StringBuffer moneyBuffer = new StringBuffer();
                    setIcon(helper, detail);
                    moneyBuffer.append(incomeDetailitemBean.getAmount());
                    // The amount string is shown exactly as the bean returns it, with no
                    // conversion or currency sign.
                    helper.setText(R.id.tv_money, moneyBuffer.toString());
                    helper.setText(R.id.tv_title, title);
                    // The time text is formatted once, for example "03月05日 14:30", and cached on
                    // the bean so later rebinds reuse it.
                    if (TextUtils.isEmpty(incomeDetailitemBean.getTimeText())) {
                        incomeDetailitemBean.setTimeText(DateJodaUtils.getDateTime(incomeDetailitemBean.getTime()).toString("MM月dd日 HH:mm"));
                    }
                    helper.setText(R.id.tv_time, incomeDetailitemBean.getTimeText());
                } else if (TextUtils.equals(type, "2")) {
                    IntegralDetailitemBean integralItemBean = (IntegralDetailitemBean) item;
                    helper.setText(R.id.tv_money, integralItemBean.getIntegralNumber());
                    helper.setText(R.id.tv_title, integralItemBean.getDescription());
                    if (TextUtils.isEmpty(integralItemBean.getCreateTimeText())) {
                        integralItemBean.setCreateTimeText(DateJodaUtils.getDateTime(integralItemBean.getCreateTime()).toString("MM月dd日 HH:mm"));
                    }
                    helper.setText(R.id.tv_time, integralItemBean.getCreateTimeText());
                    // For points rows, the icon code comes from the bean's type field rather than
                    // from a transaction type.
                    setIcon(helper, integralItemBean.getType());
                }
                break;
        }
    }

    private void setIcon(BaseViewHolder helper, String detail) {
        // Resetting to ic_product_buy first means a recycled row does not keep an old icon, and
        // any unmatched code falls back to this default.
        helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_product_buy);
        if (TextUtils.equals(type, "2")) {
            if (TextUtils.equals("3", detail)) {
                helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_invite);
            } else if (TextUtils.equals("4", detail)) {
                helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_product_buy);
            } else if (TextUtils.equals("1", detail)) {
                helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_integral_out);
            } else if (TextUtils.equals("2", detail)) {
                helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_exchange);
            }
        } else if (TextUtils.equals(type, "1")) {
            if (TextUtils.equals("1", detail)) {
                helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_withdraw);
            } else if (TextUtils.equals("2", detail)) {
                helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_advisory);
            } else if (TextUtils.equals("3", detail)) {
                helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_binding);
            } else if (TextUtils.equals("4", detail)) {
                helper.setBackgroundRes(R.id.iv_status, R.drawable.ic_integral_in);
            }
        }
    }

    /**
     * The header id is the item's year * 100 plus its month, e.g. March 2024 gives 202403. Rows
     * with equal ids are grouped under one header and share one dateArray entry.
     */
    @Override
    public long getHeaderId(int position) {
        // Positions past the data list, such as extra rows the quick adapter may append, return -1
        // and add no dateArray entry.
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
            // The first row seen for a month creates its entry with only time and month set, both
            // as "yyyy-MM", for example "2024-03". Entries already supplied through setDateArray
            // are kept as they are.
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
        // Every header uses the same title layout; the labels that differ by type are set in
        // onBindHeaderViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(titleResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // Recomputes the month id from the row's time and reads the entry for it. An entry must
        // already have been placed there by getHeaderId or setDateArray.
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
            holder.setText(R.id.tv_arrival, TextUtils.isEmpty(incomeTimeListResp.getUseNumber()) ? "0" : incomeTimeListResp.getUseNumber());
            // Only points headers relabel the two titles; the type never changes after
            // construction, so income headers keep the titles from the layout.
            holder.setText(R.id.tv_balance_title, "积分:");
            holder.setText(R.id.tv_arrival_title, "使用积分:");
        }
    }

    /**
     * Replaces the month map rather than merging into it, so entries created earlier by
     * getHeaderId are dropped. Months missing from the new map are recreated on the next
     * getHeaderId call for them.
     */
    public void setDateArray(SparseArray<IncomeTimeListResp> dateArray) {
        this.dateArray = dateArray;
    }
}
