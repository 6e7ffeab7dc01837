// Stand-in for timehop sticky-headers-recyclerview's HeaderPositionCalculator (served only on the support library): where headers start and where the sticky one sits in a vertical list, pushed up by the next header.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;

/**
 * Decides whether a row starts a new header group and where a group's header is drawn. Unlike the
 * library, bounds are worked out for a vertical list only, without header margins or reverse
 * layout. The sticky header is therefore pinned to the list's top padding and pushed up only by
 * the next group's header coming from below.
 */
public class HeaderPositionCalculator {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final HeaderProvider mHeaderProvider;

    public HeaderPositionCalculator(StickyRecyclerHeadersAdapter adapter, HeaderProvider headerProvider) {
        this.mAdapter = adapter;
        this.mHeaderProvider = headerProvider;
    }

    public boolean hasStickyHeader(View itemView, int orientation, int position) {
        int offset = orientation == LinearLayoutManager.VERTICAL ? itemView.getTop() : itemView.getLeft();
        return offset <= 0 && mAdapter.getHeaderId(position) >= 0;
    }

    public boolean hasNewHeader(int position, boolean isReverseLayout) {
        if (indexOutOfBounds(position)) {
            return false;
        }
        long headerId = mAdapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        int previous = position + (isReverseLayout ? 1 : -1);
        long previousHeaderId = indexOutOfBounds(previous) ? -1 : mAdapter.getHeaderId(previous);
        int first = isReverseLayout ? mAdapter.getItemCount() - 1 : 0;
        return position == first || headerId != previousHeaderId;
    }

    private boolean indexOutOfBounds(int position) {
        return position < 0 || position >= mAdapter.getItemCount();
    }

    public void initHeaderBounds(Rect bounds, RecyclerView recyclerView, View header, View firstView, boolean firstHeader) {
        int listTop = listTop(recyclerView);
        int top = Math.max(firstView.getTop() - header.getHeight(), listTop);
        int left = firstView.getLeft();
        bounds.set(left, top, left + header.getWidth(), top + header.getHeight());
        if (!firstHeader) {
            return;
        }
        View next = firstViewUnobscuredByHeader(recyclerView, header);
        int nextPosition = next == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(next);
        if (nextPosition > 0 && hasNewHeader(nextPosition, false)) {
            View nextHeader = mHeaderProvider.getHeader(recyclerView, nextPosition);
            int topOfNextHeader = next.getTop() - nextHeader.getHeight();
            int bottomOfThisHeader = listTop + header.getHeight();
            if (topOfNextHeader < bottomOfThisHeader) {
                bounds.offset(0, topOfNextHeader - bottomOfThisHeader);
            }
        }
    }

    private View firstViewUnobscuredByHeader(RecyclerView parent, View header) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean obscured = position != RecyclerView.NO_POSITION
                    && mHeaderProvider.getHeader(parent, position) == header
                    && child.getTop() < listTop(parent) + header.getHeight();
            if (!obscured) {
                return child;
            }
        }
        return null;
    }

    private int listTop(RecyclerView view) {
        return view.getLayoutManager().getClipToPadding() ? view.getPaddingTop() : 0;
    }
}
