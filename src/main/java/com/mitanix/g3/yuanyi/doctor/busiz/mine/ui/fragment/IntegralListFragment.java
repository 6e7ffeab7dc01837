/*
 * Shows a pull-to-refresh list of integral records, paged by the offset in `req`. A refresh
 * requests from offset 0. A load-more requests from the current row count. `onShowList` replaces
 * the rows after a refresh and appends them after a load-more, telling the two apart by whether
 * the layout is still refreshing. Load-more is off at first and turns on once a page comes back
 * with records.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.IntegralListAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter.IntegralListPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.req.IntegralListReq;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralListFragment extends WrapperFragment<IntegralListPresenter> implements IntegralListPresenter.View {
    Unbinder unbinder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    protected IntegralListAdapter mAdapter;
    /**
     * Read from the "type_key" argument and passed only to the adapter.
     */
    private String type;

    /**
     * A single request object reused for every page; only its len offset changes here.
     */
    IntegralListReq req = new IntegralListReq();

    @Override
    public IntegralListPresenter createPresenter() {
        return new IntegralListPresenter(this);
    }

    public static IntegralListFragment newInstance(String type) {
        IntegralListFragment integralDetailListFragment = new IntegralListFragment();
        Bundle args = new Bundle();
        args.putString("type_key", type);
        integralDetailListFragment.setArguments(args);
        return integralDetailListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getString("type_key");
        // Binding happens here, not in `onCreateView`, so the bound fields are set only once the
        // view exists.
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new IntegralListAdapter(new ArrayList<>(), type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            req.setLen(0);
            presenter.integralList(req);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // No header rows are added here, so the row count is the offset: 20 rows shown
            // requests from 20 onward.
            req.setLen(mAdapter.getData().size());
            presenter.integralList(req);
        });
        // Stays off until `onShowList` gets a page with records.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void hideLoading() {
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onShowList(List<IntegralDetailitemBean> list) {
        // Null after `onDestroyView` unbinds, so a response that arrives late is ignored.
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
            mAdapter.getData().clear();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        // An empty page ends paging until the next refresh returns rows.
        mSmartRefreshLayout.setEnableLoadMore(!list.isEmpty());
        mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
