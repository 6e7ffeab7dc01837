// Stand-in for SmartRefreshLayout 1.x (library not served): a layout around its content that runs refresh and load-more on a pull or autoRefresh() and tracks the state until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Runs refresh or load-more from a vertical drag or from autoRefresh(), and keeps one state (idle,
 * refreshing or loading) until the matching finish call returns it to idle. Unlike the library, it
 * has no header or footer view and no animation. A drag only shifts the first child down or up by
 * half the finger's travel, and the child snaps back to zero on release.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;
    private int state = NONE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean disableContentWhenRefresh = false;
    private boolean disableContentWhenLoading = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        this.disableContentWhenRefresh = disable;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        this.disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.enableLoadMore = enableLoadMore || !manualLoadMore;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != NONE || !enableRefresh) {
            return false;
        }
        state = REFRESHING;
        handler.post(() -> {
            if (state == REFRESHING && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /** As the library's, the refresh ends after what runs now (a caller may still read isRefreshing()). */
    @Override
    public SmartRefreshLayout finishRefresh() {
        handler.post(() -> {
            if (state == REFRESHING) {
                state = NONE;
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        handler.post(() -> {
            if (state == LOADING) {
                state = NONE;
            }
        });
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    private boolean contentBlocked() {
        return (state == REFRESHING && disableContentWhenRefresh) || (state == LOADING && disableContentWhenLoading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentBlocked()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void track(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == NONE && Math.abs(dy) > touchSlop && content != null) {
                    dragging = dy > 0
                            ? enableRefresh && !content.canScrollVertically(-1)
                            : enableLoadMore && !content.canScrollVertically(1);
                }
                if (dragging) {
                    content.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    content.setTranslationY(0);
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        release(dy);
                    }
                }
                break;
        }
    }

    private void release(float dy) {
        // The listener runs at once, inside the handling of ACTION_UP. The library first opens its
        // header or footer with an animation, and the content is not put back to zero while the
        // refresh runs.
        if (dy >= triggerDistance && enableRefresh) {
            state = REFRESHING;
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (dy <= -triggerDistance && enableLoadMore) {
            state = LOADING;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
    }
}
