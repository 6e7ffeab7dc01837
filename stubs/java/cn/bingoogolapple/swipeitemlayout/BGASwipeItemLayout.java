// Stand-in for BGASwipeItemLayout (library not served): a row whose second child (the content) slides left to reveal its first child (the actions) at the right edge.
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class BGASwipeItemLayout extends FrameLayout {

    private final int touchSlop;
    private BGASwipeItemLayoutDelegate delegate;
    private boolean swipeAble = true;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes are passed only to FrameLayout, so the library's own XML swipe settings, such as
     * direction, are ignored here and the content always slides left.
     */
    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View bottomView() {
        return getChildAt(0);
    }

    private View topView() {
        return getChildAt(1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bottomView().setVisibility(INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View actions = bottomView();
        int width = right - left;
        actions.layout(width - actions.getMeasuredWidth(), 0, width, bottom - top);
        if (opened) {
            topView().setTranslationX(-actions.getMeasuredWidth());
        }
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        bottomView().setVisibility(VISIBLE);
        topView().setTranslationX(-bottomView().getWidth());
        if (!opened) {
            opened = true;
            if (delegate != null) {
                delegate.onBGASwipeItemLayoutOpened(this);
            }
        }
    }

    public void close() {
        topView().setTranslationX(0);
        bottomView().setVisibility(INVISIBLE);
        if (opened) {
            opened = false;
            if (delegate != null) {
                delegate.onBGASwipeItemLayoutClosed(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeAble) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = -topView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag(dx);
                }
                break;
        }
        return dragging;
    }

    private void startDrag(float dx) {
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        bottomView().setVisibility(VISIBLE);
        if (dx < 0 && !opened && delegate != null) {
            delegate.onBGASwipeItemLayoutStartOpen(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeAble) {
            float dx = ev.getX() - downX;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    startOffset = -topView().getTranslationX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.abs(dx) > touchSlop) {
                        startDrag(dx);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (dragging) {
                        float offset = Math.max(0, Math.min(bottomView().getWidth(), startOffset - dx));
                        topView().setTranslationX(-offset);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        if (-topView().getTranslationX() > bottomView().getWidth() / 2f) {
                            open();
                        } else {
                            close();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev) || (swipeAble && ev.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }
}
