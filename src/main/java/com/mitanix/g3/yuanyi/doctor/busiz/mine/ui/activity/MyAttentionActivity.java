/*
 * Shows a paged list of the doctors the user follows, using pull-to-refresh and load-more. A
 * single request object is reused for both: refresh asks from offset 0, and load-more asks from
 * the current list size. The presenter replies through setData, which replaces or appends rows,
 * and through cancelAttention, which removes an unfollowed row.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.MyAttentionPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.MyAttentionAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.MyAttentionResp;
import com.mitanix.g3.yuanyires.ui.activity.DoctorDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseRecyclerActivity<MyAttentionPresenter> implements MyAttentionPresenter.View {
    private List<MyAttentionResp> list = new ArrayList<>();
    /**
     * One request is shared by refresh and load-more; only its length offset changes between
     * calls.
     */
    private BaseRequestYY breq = new BaseRequestYY();
    private MyAttentionAdapter mAdapter;

    @Override
    public MyAttentionPresenter createPresenter() {
        return new MyAttentionPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mime_my_attention_activity);
        ButterKnife.bind(this);
        setTitle(R.string.my_attention);
    }

    /**
     * This method dereferences mAdapter, so it relies on createAdapter having already run.
     */
    @Override
    public void register() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            breq.setLen(0);
            presenter.queryData(breq);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Offset equals the rows held; for example, after 20 rows, the next page is requested
            // from 20.
            breq.setLen(list.size());
            presenter.queryData(breq);
        });
        mAdapter.setOnClickListener(new MyAttentionAdapter.OnClickListener() {
            @Override
            public void onClickDelBtnListener(MyAttentionResp resp, int position) {
                presenter.cancelAttention(resp.getDid(), position);
            }

            @Override
            public void onClickContentListener(MyAttentionResp resp, int position) {
               DoctorDetailActivity.openActivity(MyAttentionActivity.this, resp.getDid(), resp.getName());
            }
        });
        // Starts the first load through the refresh listener, so the first request uses offset 0.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return mAdapter = new MyAttentionAdapter(this, list);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Returns early when the layout is no longer bound.
        if(smartRefreshLayout == null){
            return;
        }
        // Ends whichever action is running, so the indicator stops even when no data arrives.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setData(List<MyAttentionResp> list) {
        if(smartRefreshLayout == null){
            return;
        }
        // A refresh clears old rows before adding the new page, while load-more appends.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
            mAdapter.getData().clear();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        // A null page adds nothing but still refreshes the view.
        if(list!=null)
        mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelAttention(int position) {
        // The position is the one the delete click passed to the presenter.
        list.remove(position);
        mAdapter.notifyDataSetChanged();
    }
}
