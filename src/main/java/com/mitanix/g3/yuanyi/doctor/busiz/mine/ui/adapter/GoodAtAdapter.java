/*
 * Adds nothing to TagListAdapter: its constructor passes the tag list straight through.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.adapter.TagListAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;

import java.util.List;

/**
 * 我擅长
 */
public class GoodAtAdapter extends TagListAdapter {
    public GoodAtAdapter(List<Tag> tags) {
        super(tags);
    }
}
