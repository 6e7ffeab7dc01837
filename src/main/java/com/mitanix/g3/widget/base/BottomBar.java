package com.mitanix.g3.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanix.g3.R;

/**
 * The tab bar of BaseBottomBarActivity: each child is an item (icon, title, unread badge
 * R.id.g3_tab_unread); the current item is selected, and a tap on an item selects it and tells
 * the listener.
 */
public class BottomBar extends LinearLayout {
    private int currentItem = -1;
    private OnItemSelectedListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setCurrentItem(index);
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            });
        }
        setCurrentItem(0);
    }

    public View getBottomItem(int index) {
        return getChildAt(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * Shows count on the item's badge ("99+" above 99); 0 or less hides it.
     */
    public void setUnread(int index, int count) {
        TextView badge = getChildAt(index).findViewById(R.id.g3_tab_unread);
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
