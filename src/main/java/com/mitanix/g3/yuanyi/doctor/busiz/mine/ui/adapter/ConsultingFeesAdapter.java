/*
 * Shows consultation fee options, each as a price and an icon. The icon is selected only when the
 * option's status is "1". The adapter also keeps a separate item-click listener that callers set
 * and read through its accessors.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ConsultedFeeResp;

import java.util.List;

public class ConsultingFeesAdapter extends BaseQuickAdapter<ConsultedFeeResp.ConsultedFeeBean, BaseViewHolder> {
    private BaseQuickAdapter.OnItemClickListener onItemBtnClickListener;

    public ConsultingFeesAdapter(List<ConsultedFeeResp.ConsultedFeeBean> data) {
        super(R.layout.consulting_fees_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ConsultedFeeResp.ConsultedFeeBean item) {
     // The price text comes from StringUtil.getPriceHasZore applied to item.money.
     helper.<TextView>getView(R.id.tv_item).setText(StringUtil.getPriceHasZore(item.money));
      // Calling equals on the literal handles a null status, which shows the icon as not selected.
      helper.<ImageView>getView(R.id.iv_icon).setSelected("1".equals(item.status));
    }


    public BaseQuickAdapter.OnItemClickListener getOnItemBtnClickListener() {
        return onItemBtnClickListener;
    }

    public void setOnItemBtnClickListener(BaseQuickAdapter.OnItemClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

}
