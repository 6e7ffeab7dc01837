/*
 * Wraps the toolbar views found under a root view. The Toolbar's own title is blanked so only the
 * centred TextView shows text, and the navigation icon defaults to the back drawable and calls
 * onBackPressed. The setters check for missing views, so in a layout without comm_toolbar or
 * comm_toolbar_title they do nothing.
 */
package com.mitanix.g3.widget.toolbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mitanix.g3.R;

/**
 * The toolbar of a screen (R.layout.g3_comm_toolbar): centred title, navigation icon that goes
 * back, and an optional ToolMenuDelegate at its end.
 */
public class ToolBarDelegateImpl {
    protected Activity mActivity;
    protected Toolbar mToolbar;
    protected TextView mTitleTv;

    public ToolBarDelegateImpl(Activity activity) {
        // Searches the whole window, so the toolbar is found anywhere in the activity's views.
        this(activity, activity.getWindow().getDecorView());
    }

    public ToolBarDelegateImpl(Activity activity, View root) {
        mActivity = activity;
        mToolbar = root.findViewById(R.id.comm_toolbar);
        mTitleTv = root.findViewById(R.id.comm_toolbar_title);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            mToolbar.setNavigationOnClickListener(v -> mActivity.onBackPressed());
            setNavigationIcon(R.drawable.g3_navbar_back);
        }
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public void setTitle(CharSequence title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    public void setTitle(int resId) {
        setTitle(mActivity.getString(resId));
    }

    /**
     * 0 removes the icon.
     */
    public void setNavigationIcon(int resId) {
        if (mToolbar == null) {
            return;
        }
        if (resId == 0) {
            mToolbar.setNavigationIcon(null);
        } else {
            mToolbar.setNavigationIcon(resId);
        }
    }

    public void setBackgroundColor(int color) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(color);
        }
    }

    public void setMenu(ToolMenuDelegate menu) {
        if (mToolbar == null || menu == null) {
            return;
        }
        // The menu inflates its own view with the toolbar as parent; a null view adds nothing.
        View view = menu.onCreateView(LayoutInflater.from(mToolbar.getContext()), mToolbar);
        if (view != null) {
            // The view fills the toolbar's height and sits at its end, centred vertically. Each
            // call adds another view, so calling setMenu twice shows two menus.
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
            mToolbar.addView(view, lp);
        }
    }
}
