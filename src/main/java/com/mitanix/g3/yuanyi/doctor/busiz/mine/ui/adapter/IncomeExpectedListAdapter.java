/*
 * Binds income or points records into list rows, choosing the record class and the fields shown
 * from the type string fixed at construction. Types "1" and "3" treat each row as an
 * IncomeDetailitemBean and show a status label, a converted amount, a description and a formatted
 * time. Type "2" treats rows as IntegralDetailitemBean and shows the points number, description
 * and creation time. convert fills only item type 0 rows; type -1 rows get their own layout with
 * nothing bound. setIcon picks the row icon from a code within the chosen type.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.IncomeTimeListResp;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IncomeDetailitemBean;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;

import java.util.List;

public class IncomeExpectedListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * 分期标题
     */
    private int titleResId = R.layout.item_income_list_title;
    private SparseArray<IncomeTimeListResp> dateArray = new SparseArray<>();
    private String type;

    /**
     * The item type of each MultiItemEntity selects the layout: 0 for a record row and -1 for the
     * placeholder row. The type string is read on every bind, so it must match the class of the
     * records in data or the casts in convert fail.
     */
    public IncomeExpectedListAdapter(List<MultiItemEntity> data, String type) {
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
                if (TextUtils.equals(type, "1") || TextUtils.equals(type, "3")) {
                    IncomeDetailitemBean incomeDetailitemBean = (IncomeDetailitemBean) item;
                    TextView tvStatus = helper.getView(R.id.tv_status);
                    // Status text and the unselected state are set on every bind, so a recycled
                    // row does not keep a state left by a previous record.
                    tvStatus.setText("审核中");
                    tvStatus.setSelected(false);
                    String detail = incomeDetailitemBean.getTransactionType();//交易类型
                    String title = incomeDetailitemBean.getDescription();//交易描述
                    StringBuffer moneyBuffer = new StringBuffer();
                    setIcon(helper, detail);
                    moneyBuffer.append(incomeDetailitemBean.getAmount());

                    // amount is stored in cents
                    float amount = StringUtil.getFloat(incomeDetailitemBean.getAmount()) / 100.0F;
                    // For example, an amount of "12345" becomes 123.45 and is shown as "￥123.45";
                    // the format always keeps two decimals.
                    helper.setText(R.id.tv_money, String.format("￥%.2f", amount));

                    helper.setText(R.id.tv_title, title);
                    // The formatted time is computed once and stored back on the bean, so later
                    // rebinds of the same record reuse it; a time of 5 March at 14:30 shows as
                    // "03月05日 14:30".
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
                    setIcon(helper, integralItemBean.getType());
                }
                break;
        }
    }

    /**
     * Resets the icon to ic_product_buy before matching, so a recycled row gets a fresh icon and
     * any unmatched code keeps that default, including every code under type "3". Under type "2",
     * codes "1" to "4" map to points icons; under type "1", they map to income icons.
     */
    private void setIcon(BaseViewHolder helper, String detail) {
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
}
