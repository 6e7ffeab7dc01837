/*
 * A list fragment. onCreateView inflates getContentView() without attaching it; onViewCreated
 * gives R.id.recyclerView a vertical LinearLayoutManager and then calls register(). No divider is
 * added, and recyclerView is used without a null check, so the layout must contain it. A null
 * adapter is skipped, which leaves the subclass free to set one itself.
 */
package com.mitanix.g3.widget.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.R;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A fragment around a list: getContentView() holds R.id.recyclerView and
 * R.id.smartRefreshLayout; the adapter from createAdapter() is set when not null, then register()
 * runs.
 */
public abstract class BaseRecyclerFrag<P extends BasePresenter> extends WrapperFragment<P> {
    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;

    public abstract int getContentView();

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void register();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.Adapter adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        register();
    }

    /** Loading ended: so did the refresh or load-more that started it. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // The refresh layout may be absent, hence the null check. Finishing both states ends
        // whichever one is running.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
