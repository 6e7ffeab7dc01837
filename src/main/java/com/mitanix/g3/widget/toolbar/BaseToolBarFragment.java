/*
 * The fragment form of the toolbar frame. onCreateView inflates g3_toolbar_activity and puts
 * getContainerView() into g3_content; onViewCreated attaches a ToolBarDelegateImpl and the menu
 * from getMenuDelegate(). The default container of 0 leaves the content empty, and setTitle before
 * the view exists is dropped.
 */
package com.mitanix.g3.widget.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.R;
import com.mitanix.g3.widget.wrap.WrapperFragment;

/**
 * A fragment with the common toolbar above the layout from getContainerView().
 */
public class BaseToolBarFragment<P extends BasePresenter> extends WrapperFragment<P> {
    protected ToolBarDelegateImpl mToolBarDelegate;
    protected ToolMenuDelegate mToolMenuDelegate;

    protected int getContainerView() {
        return 0;
    }

    protected ToolMenuDelegate getMenuDelegate() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.g3_toolbar_activity, container, false);
        if (getContainerView() != 0) {
            inflater.inflate(getContainerView(), (ViewGroup) root.findViewById(R.id.g3_content), true);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar's back icon calls the host activity's onBackPressed; requireActivity throws
        // if the fragment is not attached.
        mToolBarDelegate = new ToolBarDelegateImpl(requireActivity(), view);
        mToolMenuDelegate = getMenuDelegate();
        mToolBarDelegate.setMenu(mToolMenuDelegate);
    }

    public void setTitle(String title) {
        if (mToolBarDelegate != null) {
            mToolBarDelegate.setTitle(title);
        }
    }
}
