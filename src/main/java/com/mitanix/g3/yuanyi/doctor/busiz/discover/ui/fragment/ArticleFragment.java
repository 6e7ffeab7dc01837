/*
 * Shows the doctor's articles as a list that refreshes when pulled down and loads more pages when
 * scrolled to the end. onViewCreated builds one paging request and reuses it: a refresh asks the
 * presenter for data from offset 0, and a load-more asks from the current list size. It then
 * starts a refresh by itself. The presenter answers through setData or hideLoading, which check
 * the refresh layout's state to decide whether to replace or append rows and which spinner to
 * stop. Tapping a row routes to the article detail screen, carrying that row's article.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.adapter.ArticleListAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.event.ArticlePublishEvent;
import com.mitanix.g3.yuanyires.meta.req.PageListReq;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.ui.presenter.ArticlePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ArticleFragment extends WrapperFragment<ArticlePresenter> implements ArticlePresenter.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The page request lives inside breq, and both are built once per view; later requests only
     * change the offset on breq.
     */
    private PageListReq req;
    private BaseRequestYY<PageListReq> breq;
    /**
     * Backing list handed to the adapter; its size is the load-more offset and list.get(pos) reads
     * it on item click.
     */
    private ArrayList<ArticleResp> list = new ArrayList<>();
    protected ArticleListAdapter mAdapter;

    Unbinder unbinder;

    @Override
    public ArticlePresenter createPresenter() {
        return new ArticlePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        unbinder = ButterKnife.bind(this, view);
        req = new PageListReq();
        breq = new BaseRequestYY<>();
        breq.request = req;
        mAdapter = new ArticleListAdapter(getActivity(), list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // A pull-down refresh always restarts from offset 0, so the first page is fetched again.
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            breq.setLen(0);
            presenter.queryData(breq);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The next page starts after the rows already held; with 20 articles loaded the
            // request asks from offset 20.
            breq.setLen(list.size());
            presenter.queryData(breq);
        });

        // Fires the refresh listener above, so the first page loads without the user pulling down.
        mSmartRefreshLayout.autoRefresh();

        //item is click
        mAdapter.setOnItemClickListener(((baseQuickAdapter, view1, pos) -> {
            ARouter.getInstance().build("/doctor/doctor_article_details")
                    .withParcelable("article_key", list.get(pos))
                    .navigation(getActivity());

        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder nulls the bound views, so callbacks that arrive later find
        // mSmartRefreshLayout null.
        unbinder.unbind();
    }


    @Override
    public void setData(ArticleResp articleResp) {

    }

    /**
     * The parameter shadows the list field. While a refresh is running, the old rows are cleared
     * first so the new page replaces them; otherwise the page is appended after a load-more.
     */
    @Override
    public void setData(List<ArticleResp> list) {
        // A response that arrives after onDestroyView has no views to update and is dropped.
        if (mSmartRefreshLayout == null) return;
        if (mSmartRefreshLayout.isRefreshing()) {
            mAdapter.getData().clear();
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setText(String text) {

    }

    @Override
    public void setType(String type) {

    }

    /**
     * Stops whichever animation is active so the layout does not stay stuck in its refreshing or
     * loading state.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mSmartRefreshLayout == null) return;
        if (mSmartRefreshLayout.isRefreshing())
            mSmartRefreshLayout.finishRefresh();
        else
            mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * A published-article event reloads the list from offset 0 through the refresh listener.
     */
    @Subscribe
    public void onEvent(ArticlePublishEvent event) {
        mSmartRefreshLayout.autoRefresh();
    }
}
