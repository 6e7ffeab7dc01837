/*
 * Shows the user's articles in a paged list with pull-to-refresh and load-more, while a presenter
 * performs the queries and deletions. One request object is reused for every query, and only its
 * offset changes: zero on refresh, the current list size on load-more. Results return through
 * setData, which replaces the rows on refresh and appends them otherwise, and deletions return
 * through del. A publish event received over EventBus starts a new refresh.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.ArticlePublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.event.ArticlePublishEvent;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.MyArticleListPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.MyArticleListAdapter;
import com.mitanix.g3.yuanyires.meta.req.ArticleListRep;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyArticleListFragment extends WrapperFragment<MyArticleListPresenter> implements MyArticleListPresenter.View {

    Unbinder unbinder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once per view and wrapped by baseRequest. The refresh and load-more listeners change
     * only the offset on baseRequest before each query.
     */
    private ArticleListRep request;
    protected MyArticleListAdapter mAdapter;
    private BaseRequestYY<ArticleListRep> baseRequest;
    /**
     * Given to the adapter when it is created. Its size serves as the load-more offset, and its
     * indices are used for taps and deletions.
     */
    private ArrayList<ArticleResp> list = new ArrayList<>();


    @Override
    public MyArticleListPresenter createPresenter() {
        return new MyArticleListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_my_dynamic_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers
        // exactly once.
        EventBus.getDefault().register(this);

        request = new ArticleListRep();
        baseRequest = new BaseRequestYY<>();
        baseRequest.request = request;

        mAdapter = new MyArticleListAdapter(getActivity(), list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            baseRequest.setLen(0);
            presenter.queryData(baseRequest);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, with 20 articles shown, the next query asks for rows starting at offset
            // 20.
            baseRequest.setLen(list.size());
            presenter.queryData(baseRequest);
        });
        // Starts the refresh animation, which fires the refresh listener and so sends the first
        // query with offset 0.
        mSmartRefreshLayout.autoRefresh();

        mAdapter.setOnClickListener(new MyArticleListAdapter.OnClickListener() {
            @Override
            public void onClickDelBtnListener(ArticleResp t, int position) {
                // Only asks the presenter to delete the article; the list is not changed here.
                presenter.deletedArticle(t.getArticleId(), position);
            }

            @Override
            public void onClickListener(ArticleResp t, int position) {
                // Drafts (status "1") reopen in the editor; others show the details page
                if (TextUtils.equals(t.getStatus(), "1")) {
                    Intent intent = new Intent(getActivity(), ArticlePublishActivity.class);
                    // The extra is read from list by position rather than from the passed item t.
                    intent.putExtra("article_key", (Parcelable) list.get(position));
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/doctor/doctor_article_details")
                            .withParcelable("article_key", list.get(position))
                            .navigation(getActivity());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The fields are null after unbind, so a callback that arrives after the view is gone does
        // nothing.
        if (mSmartRefreshLayout == null) return;
        // Finishes whichever of refresh or load-more is running, so the spinner stops even when no
        // data arrives.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setData(List<ArticleResp> articleRespList) {
        if (mSmartRefreshLayout == null) return;

        // A refresh discards the old rows before the new page is appended; a load-more keeps them.
        if (mSmartRefreshLayout.isRefreshing()) {
            mAdapter.getData().clear();
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        mAdapter.getData().addAll(articleRespList);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void del(int position) {
        // Removes by index, so position must still match the row on screen. notifyDataSetChanged
        // then redraws the whole list.
        list.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(ArticlePublishEvent event) {
        mSmartRefreshLayout.autoRefresh();
    }
}
