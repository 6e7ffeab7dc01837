// Stand-in for UltraViewPager's built-in indicator (library not served): dots for the pages, the current one in the focus colour, placed by gravity over the pager.
package com.tmall.ultraviewpager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws one dot per page in a single row, with the current page in the focus colour. The row is
 * placed by gravity, with a margin of two radii from the edge. build() adds the dots over the
 * pager the first time it is called.
 */
public class UltraViewPagerIndicator extends View {

    private final UltraViewPager owner;
    private final ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int focusColor = Color.WHITE;
    private int normalColor = Color.GRAY;
    private int radius = 8;
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    UltraViewPagerIndicator(UltraViewPager owner, ViewPager viewPager) {
        super(owner.getContext());
        this.owner = owner;
        this.viewPager = viewPager;
    }

    /**
     * The orientation is ignored, so the dots always run horizontally, unlike the library, which
     * can stack them vertically.
     */
    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void build() {
        if (getParent() == null) {
            owner.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        int step = radius * 3;
        int total = count * radius * 2 + (count - 1) * radius;
        int margin = radius * 2;
        float x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = margin + radius;
                break;
            case Gravity.RIGHT:
                x = getWidth() - margin - total + radius;
                break;
            default:
                x = (getWidth() - total) / 2f + radius;
        }
        float y;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = margin + radius;
                break;
            case Gravity.CENTER_VERTICAL:
                y = getHeight() / 2f;
                break;
            default:
                y = getHeight() - margin - radius;
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? focusColor : normalColor);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
