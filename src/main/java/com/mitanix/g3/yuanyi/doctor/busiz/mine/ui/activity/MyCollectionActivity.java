/*
 * Shows the user's collected articles in a pull-to-refresh list backed by MyCollectionPresenter. A
 * refresh asks for items from offset 0 and a load-more asks from the current list size; setData
 * then replaces or appends rows depending on which gesture is running. Tapping a row opens the
 * article details route. The delete button asks the presenter to cancel the collection, and
 * cancelCollection then drops that row. An EventBus subscription also removes an article when an
 * ArticleCollectionEvent names it. The list field is created in the constructor so it exists
 * before createAdapter hands it to the adapter.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.MyCollectionPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.MyCollectionListAdapter;
import com.mitanix.g3.yuanyires.event.ArticleCollectionEvent;
import com.mitanix.g3.yuanyires.meta.req.ArticleListRep;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseRecyclerActivity<MyCollectionPresenter> implements MyCollectionPresenter.View {

    /**
     * Created in the constructor and handed to the adapter; removals in cancelCollection and the
     * event handler are made on this list.
     */
    private List<ArticleResp> list;
    private MyCollectionListAdapter mAdapter;
    private ArticleListRep req;
    private BaseRequestYY<ArticleListRep> breq;

    @Override
    public MyCollectionListAdapter createAdapter() {
        mAdapter = new MyCollectionListAdapter(list);
        return mAdapter;
    }

    public MyCollectionActivity() {
        list = new ArrayList<>();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mime_my_collection_activity);
        ButterKnife.bind(this);
        setTitle("我的收藏");
        req = new ArticleListRep();
        breq = new BaseRequestYY<>();

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offset 0 restarts paging from the first item.
            breq.setLen(0);
            presenter.queryData(breq);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Uses the number of rows already held as the next offset, e.g. 20 loaded rows ask for
            // items from 20 onward.
            breq.setLen(list.size());
            presenter.queryData(breq);
        });

        // Triggers the refresh listener above, so the first page loads as soon as the screen
        // opens.
        smartRefreshLayout.autoRefresh();



        // mAdapter is assigned in createAdapter, which must have run before this point or this
        // call fails on null.
        mAdapter.setOnClickListener(new MyCollectionListAdapter.OnClickListener() {
            @Override
            public void onClickDelBtnListener(ArticleResp bean, int position) {
                presenter.cancelCollection(bean.getArticleId(),position);
            }

            @Override
            public void onClickListener(ArticleResp bean, int position) {
                ARouter.getInstance()
                        .build("/doctor/doctor_article_details")
                        .withParcelable("article_key", list.get(position))
                        .navigation(MyCollectionActivity.this);
            }
        });

        EventBus.getDefault().register(this);
    }


    @Override
    public void register() {

    }

    @Override
    public MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    public void setData(List<ArticleResp> data) {
        // Returns early without touching the list when the refresh layout view is absent.
        if (smartRefreshLayout ==null){
            return;
        }

        // A running refresh means this page replaces the rows; otherwise it is a load-more page
        // appended to the end.
        if (smartRefreshLayout.isRefreshing()) {
            mAdapter.getData().clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void cancelCollection(int position) {
        // Removes by the index passed to presenter.cancelCollection, then ends any refresh or
        // load-more indicator through hideLoading.
        list.remove(position);
        mAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (smartRefreshLayout ==null){
            return;
        }


        // Ends whichever of refresh or load-more is currently showing its indicator.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate, so events stop reaching this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void setArticleCollectionEvent(ArticleCollectionEvent event){
        // Removes only the first article whose id matches. Returning right after the removal stops
        // the for-each loop before its iterator can throw ConcurrentModificationException.
        for (ArticleResp aritcle: list) {
            if (TextUtils.equals(aritcle.getArticleId(), event.getArticleBean().getArticleId())){
                list.remove(aritcle);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
