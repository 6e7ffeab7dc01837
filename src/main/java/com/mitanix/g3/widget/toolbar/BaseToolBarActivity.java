/*
 * A base activity that wraps every content layout in g3_toolbar_activity and drives its toolbar
 * through ToolBarDelegateImpl. The presenter is set from createPresenter() in onCreate, after
 * super.onCreate, and stays null unless a subclass overrides createPresenter. Toolbar calls made
 * before setContentView do nothing, because mToolBarDelegate is still null.
 */
package com.mitanix.g3.widget.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.R;
import com.mitanix.g3.widget.base.BaseActivity;

/**
 * A screen with the common toolbar above its content: title, navigation icon, the menu from
 * getMenuDelegate() and the presenter from createPresenter().
 */
public class BaseToolBarActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;
    protected ToolBarDelegateImpl mToolBarDelegate;
    protected ToolMenuDelegate mToolMenuDelegate;

    public P createPresenter() {
        return null;
    }

    protected ToolMenuDelegate getMenuDelegate() {
        return null;
    }

    public ToolMenuDelegate getToolMenuDelegate() {
        return mToolMenuDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public void setContentView(int layoutResID) {
        // 0 leaves the toolbar in its layout colour.
        setContentView(layoutResID, 0);
    }

    /**
     * The layout below the toolbar; a toolbarColor other than 0 (e.g. -1, white) colours the
     * toolbar.
     */
    public void setContentView(int layoutResID, int toolbarColor) {
        View root = LayoutInflater.from(this).inflate(R.layout.g3_toolbar_activity, null);
        ViewGroup content = root.findViewById(R.id.g3_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        super.setContentView(root);
        mToolBarDelegate = new ToolBarDelegateImpl(this, root);
        if (toolbarColor != 0) {
            mToolBarDelegate.setBackgroundColor(toolbarColor);
        }
        // Copies the activity's current title; later title changes reach the toolbar through
        // onTitleChanged.
        mToolBarDelegate.setTitle(getTitle());
        // getMenuDelegate is called on each setContentView; a null result adds no menu.
        mToolMenuDelegate = getMenuDelegate();
        mToolBarDelegate.setMenu(mToolMenuDelegate);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolBarDelegate != null) {
            mToolBarDelegate.setTitle(title);
        }
    }

    public void setNavigationIcon(int resId) {
        if (mToolBarDelegate != null) {
            mToolBarDelegate.setNavigationIcon(resId);
        }
    }

    public void replace(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the replace run even after state is saved, at the cost of
        // the change being lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
