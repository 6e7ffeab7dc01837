/*
 * Rows are added through addAll, which appends to the MultiTypeAdapter's items and redraws the
 * whole list. Row clicks arrive in onItemClick, which does nothing here. register() runs even when
 * no R.id.recyclerView is found, so it must not assume the list exists.
 */
package com.mitanix.g3.widget.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.R;
import com.mitanix.g3.widget.Rview.OnItemClickListener;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A toolbar screen around a list: its layout holds R.id.recyclerView (and optionally
 * R.id.smartRefreshLayout). setContentView sets up the list with the adapter from createAdapter()
 * (a MultiTypeAdapter by default) and then calls register().
 */
public abstract class BaseRecyclerActivity<P extends BasePresenter> extends BaseToolBarActivity<P>
        implements OnItemClickListener {
    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    protected RecyclerView.ItemDecoration mDecoration;
    /**
     * Starts with an empty Items list; addAll appends to it.
     */
    protected MultiTypeAdapter adapter = new MultiTypeAdapter(new Items());

    public abstract void register();

    public RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public void setContentView(int layoutResID) {
        // super builds the toolbar frame first, so the lookups below find views inside the
        // subclass layout.
        super.setContentView(layoutResID);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mDecoration = new RecycleViewDivider(this);
            recyclerView.addItemDecoration(mDecoration);
            recyclerView.setAdapter(createAdapter());
        }
        register();
    }

    /**
     * The unchecked cast lets any element type be appended, since Items holds Object. A null list
     * throws.
     */
    @SuppressWarnings("unchecked")
    public void addAll(List<?> list) {
        ((List<Object>) adapter.getItems()).addAll(list);
        // notifyDataSetChanged rebinds every row, not only the new ones.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, Object item) {
    }

    /** Loading ended: so did the refresh or load-more that started it. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
