/*
 * Shows each tag as a text label in a grid whose selected view state mirrors the tag's own
 * selected flag, which the publish screen toggles on tap.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;

import java.util.List;

public class TagListAdapter extends BaseQuickAdapter<Tag, BaseViewHolder>{

    public TagListAdapter(List<Tag> data) {
        super(R.layout.tag_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tagView = helper.getView(R.id.tv_tag);
        tagView.setText(item.getTitle());
        // Set on every bind, so a recycled view never keeps a stale state.
        tagView.setSelected(item.isSelected());
    }
}
