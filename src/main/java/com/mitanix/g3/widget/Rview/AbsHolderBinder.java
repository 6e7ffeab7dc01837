/*
 * Base for MultiType item binders that carries an optional click listener. setOnClickListener
 * returns the binder so it can be chained. The listener is only stored here, so subclasses decide
 * when to call it and must allow for null.
 */
package com.mitanix.g3.widget.Rview;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A MultiType binder with an optional click listener for its items.
 */
public abstract class AbsHolderBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
    protected OnClickListener<T> onClickListener;

    public AbsHolderBinder<T, VH> setOnClickListener(OnClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener<T> {
        void onClick(T item, int position);
    }
}
