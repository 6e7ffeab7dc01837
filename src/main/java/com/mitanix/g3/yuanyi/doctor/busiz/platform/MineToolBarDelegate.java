package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mitanix.g3.widget.toolbar.ToolBarDelegateImpl;
import com.mitanix.g3.yuanyi.doctor.R;

public class MineToolBarDelegate extends ToolBarDelegateImpl {

    /**
     * Call only after the fragment's view exists, since getView() is used directly. The toolbar
     * and its divider are hidden, and the navigation icon is removed.
     */
    public MineToolBarDelegate(Fragment fragment) {
        super(fragment.getActivity());
        mToolbar = fragment.getView().findViewById(R.id.comm_toolbar);
        mToolbar.setNavigationIcon(null);
        fragment.getView().findViewById(R.id.comm_toolbar_divider).setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorAccent));
    }
}
