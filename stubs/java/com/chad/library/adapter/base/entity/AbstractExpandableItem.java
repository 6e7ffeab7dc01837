// Stand-in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem (library not served): a section with its level and expanded state.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {

    protected boolean mExpandable = false;

    public boolean isExpanded() {
        return mExpandable;
    }

    public abstract int getLevel();
}
