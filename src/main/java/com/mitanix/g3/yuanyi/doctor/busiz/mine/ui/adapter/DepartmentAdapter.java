/*
 * Feeds an expandable list of departments, where groups are top-level departments and children are
 * sub-departments. Children are looked up in childMaps by the group's dept_big_id. add replaces
 * both collections and redraws. checkChild records one chosen child per group in checkMap and
 * redraws. A group row is highlighted while it is expanded, and a child row is highlighted when it
 * is the recorded choice for its group.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.collect.Maps;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.DepInfo;

import java.util.List;
import java.util.Map;

/**
 * 科室adapter
 */
public class DepartmentAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * add replaces this with the list it is given, not a copy of that list.
     */
    List<DepInfo> groups = Lists.newArrayList();
    /**
     * Keyed by each group's dept_big_id, and a group with no entry has zero children.
     */
    Map<String, List<DepInfo>> childMaps = Maps.newHashMap();
    /**
     * Maps group position to chosen child position. SparseIntArray.get returns 0 for a missing
     * key, so in a group with no recorded choice, child 0 is drawn as selected.
     */
    public SparseIntArray checkMap = new SparseIntArray();
    /**
     * Left indent for child rows, taken from spacing_16x and truncated to whole pixels.
     */
    int left;

    public DepartmentAdapter(Context context) {
        this.context = context;
        left = (int) context.getResources().getDimension(R.dimen.spacing_16x);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<DepInfo> childs = childMaps.get(getGroup(groupPosition).dept_big_id);
        // Null-safe: a group missing from childMaps reports zero children.
        return childs == null ? 0 : childs.size();
    }

    @Override
    public DepInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public DepInfo getChild(int groupPosition, int childPosition) {
        List<DepInfo> childs = childMaps.get(getGroup(groupPosition).dept_big_id);
        // Unlike getChildrenCount, this has no null check, so the group must have an entry in
        // childMaps.
        return childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids are not kept across data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups and children share the addr_city_item layout.
        if (convertView == null)
            convertView = inflate(R.layout.addr_city_item);
        TextView item = (TextView) convertView.findViewById(R.id.item_name_tv);
        item.setText(getGroup(groupPosition).dept_big_name);
        if (isExpanded) {
            item.setTextColor(Color.parseColor("#46BD01"));
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.addr_item_selected, 0);
        } else {
            item.setTextColor(Color.parseColor("#404040"));
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflate(R.layout.addr_city_item);
        // Padding is set on every bind, so recycled views always get the child indent.
        convertView.setPadding(left, 0, 0, 0);
        TextView item = (TextView) convertView.findViewById(R.id.item_name_tv);
        item.setText(getChild(groupPosition, childPosition).dept_small_name);
        // For example, after checkChild(2, 1), child 1 of group 2 turns green and shows the check
        // drawable, while its siblings are reset to grey.
        if (checkMap.get(groupPosition) == childPosition) {
            item.setTextColor(Color.parseColor("#46BD01"));
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.addr_item_selected, 0);
        } else {
            item.setTextColor(Color.parseColor("#404040"));
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    protected View inflate(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and not attached; the list view attaches the row itself.
        return inflater.inflate(layoutId, null, false);
    }

    public void add(List<DepInfo> g, Map<String, List<DepInfo>> c) {
        groups = g;
        childMaps = c;
        // checkMap is not cleared here, so earlier choices stay tied to the same positions in the
        // new data.
        notifyDataSetChanged();
    }

    public void checkChild(int parent, int child) {
        // put overwrites any earlier choice, so each group holds at most one chosen child.
        checkMap.put(parent, child);
        notifyDataSetChanged();
    }
}
