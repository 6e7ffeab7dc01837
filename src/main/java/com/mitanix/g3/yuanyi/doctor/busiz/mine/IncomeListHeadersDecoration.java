/*
 * Sticky-header decoration for the income list that redraws headers itself so a listener can swap
 * the drawn view. The constructor uses reflection to read the superclass's private calculator,
 * header provider, rect cache and renderer into local fields. onDrawOver then repeats the
 * header-drawing loop with these same objects. Before each draw it offers the header to
 * OnIncomeListHeadersListener, which may return a replacement view. Touch handling and item
 * offsets are left to the superclass.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;
import com.timehop.stickyheadersrecyclerview.rendering.HeaderRenderer;

import java.lang.reflect.Field;

public class IncomeListHeadersDecoration extends StickyRecyclerHeadersDecoration {

    private StickyRecyclerHeadersAdapter adapter;

    private SparseArray<Rect> headerRects;

    private HeaderPositionCalculator headerPositionCalculator;

    private HeaderProvider headerProvider;

    private HeaderRenderer renderer;

    private OnIncomeListHeadersListener onIncomeListHeadersListener;

    public IncomeListHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
        // Each getDeclaredField name must match a private field of StickyRecyclerHeadersDecoration
        // exactly. When a name is missing or access fails, the exception is only printed and the
        // matching field here stays null.
        try {
            Field field =
                    StickyRecyclerHeadersDecoration.class.getDeclaredField("mHeaderPositionCalculator");
            field.setAccessible(true);
            headerPositionCalculator = (HeaderPositionCalculator) field.get(this);
            Field field1 = StickyRecyclerHeadersDecoration.class.getDeclaredField("mHeaderProvider");
            field1.setAccessible(true);
            headerProvider = (HeaderProvider) field1.get(this);
            Field field2 = StickyRecyclerHeadersDecoration.class.getDeclaredField("mHeaderRects");
            field2.setAccessible(true);
            // This is the superclass's own SparseArray instance, not a copy, so rects stored here
            // during drawing are the ones the superclass sees.
            headerRects = (SparseArray<Rect>) field2.get(this);
            Field field3 = StickyRecyclerHeadersDecoration.class.getDeclaredField("mRenderer");
            field3.setAccessible(true);
            renderer = (HeaderRenderer) field3.get(this);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // With no attached children or an empty adapter there is nothing to draw, so the method
        // returns before touching the reflected fields.
        if (childCount <= 0 || adapter.getItemCount() <= 0) return;

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            final int adapterPos = parent.getChildAdapterPosition(child);
            // Children being removed or animated have no adapter position and are skipped.
            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }
            // The cast requires a LinearLayoutManager; any other layout manager throws
            // ClassCastException here.
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            boolean hasStickyHeader =
                    headerPositionCalculator.hasStickyHeader(child, orientation, adapterPos);

            // A header is drawn for a child that either carries the pinned sticky header or is the
            // first item of a new header group.
            if (hasStickyHeader || headerPositionCalculator.hasNewHeader(adapterPos, false)) {
                View header = headerProvider.getHeader(parent, adapterPos);
                // One Rect is cached per adapter position and reused, so the map gains an entry
                // for each position that has drawn a header.
                Rect headerOffset = headerRects.get(adapterPos);
                if (headerOffset == null) {
                    headerOffset = new Rect();
                    headerRects.put(adapterPos, headerOffset);
                }
                // initHeaderBounds fills headerOffset in place; hasStickyHeader selects pinned
                // placement.
                headerPositionCalculator.initHeaderBounds(
                        headerOffset, parent, header, child, hasStickyHeader);
                LogUtils.d("headerOffset.top:" + headerOffset.top + "\tparent.getTop:" + parent.getTop());
                View headerView = null;
                // isChange is true when the computed header top equals the RecyclerView's own top.
                // For example, with the list at top 0 in its parent and a header pinned at 0, the
                // listener receives true.
                if (onIncomeListHeadersListener != null) {
                    headerView =
                            onIncomeListHeadersListener.onIncomeListHeadersListener(
                                    header, headerOffset.top == parent.getTop());
                } else {
                    headerView = header;
                }
                // The returned view is drawn into the rect that was computed from the original
                // header, so a replacement should match its size.
                renderer.drawHeader(parent, c, headerView, headerOffset);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    public interface OnIncomeListHeadersListener {
        /**
         * Returns the view to draw in place of headerView. Returning the same view leaves the
         * drawing unchanged.
         */
        View onIncomeListHeadersListener(View headerView, boolean isChange);
    }

    public OnIncomeListHeadersListener getOnIncomeListHeadersListener() {
        return onIncomeListHeadersListener;
    }

    public void setOnIncomeListHeadersListener(
            OnIncomeListHeadersListener onIncomeListHeadersListener) {
        this.onIncomeListHeadersListener = onIncomeListHeadersListener;
    }
}
