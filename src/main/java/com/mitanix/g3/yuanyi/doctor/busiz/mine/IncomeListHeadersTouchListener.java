/*
 * Touch listener for the sticky income-list headers. It lets the base class handle a touch only
 * when the touch lands on a header, checked against that header view's own bounds.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

public class IncomeListHeadersTouchListener extends StickyRecyclerHeadersTouchListener {

    private StickyRecyclerHeadersDecoration decor;

    public IncomeListHeadersTouchListener(
            RecyclerView recyclerView, StickyRecyclerHeadersDecoration decor) {
        super(recyclerView, decor);
        this.decor = decor;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // findHeaderPositionUnder yields a negative value when no header lies under the point.
        final int position = decor.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
        if (position >= 0) {
            View headerView = decor.getHeaderView(recyclerView, position);
            // only intercept when the touch point lies inside the header view
            if (e.getX() >= headerView.getLeft() && e.getX() <= headerView.getRight() && e.getY() >= headerView.getTop() && e.getY() <= headerView.getBottom()) {
                return super.onInterceptTouchEvent(recyclerView, e);
            }
        }
        // Touches that miss every header are never intercepted, so they reach the list items.
        return false;
    }
}
