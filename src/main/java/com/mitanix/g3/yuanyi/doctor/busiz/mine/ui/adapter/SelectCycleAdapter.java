/*
 * Lists cycle options, each row showing its title and an icon whose selected state mirrors the
 * item's flag.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CycleBean;

import java.util.List;

public class SelectCycleAdapter extends BaseQuickAdapter<CycleBean, BaseViewHolder> {

    public SelectCycleAdapter(List<CycleBean> resps) {
        super(R.layout.item_select_cycle, resps);
    }

    /**
     * Selection lives only in the bean; to change it, update isSelected on the item and notify the
     * adapter so this rebinds.
     */
    @Override
    protected void convert(BaseViewHolder helper, CycleBean resp) {

        ((TextView) helper.getView(R.id.tv_item)).setText(resp.getTitle());
        ((ImageView) helper.getView(R.id.iv_icon)).setSelected(resp.isSelected());
    }

}
