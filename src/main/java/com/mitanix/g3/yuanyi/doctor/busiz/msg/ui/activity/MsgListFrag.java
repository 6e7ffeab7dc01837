/*
 * Shows the system-message list and marks a message as read when it is tapped. The base fragment
 * supplies recyclerView and smartRefreshLayout. Pulling to refresh asks MsgListPresenter for data,
 * and the presenter hands the rows back through setData. Tapping an unread row saves its read
 * state on the server and then redraws that one row. createAdapter must run before register and
 * setData, because both use mAdapter.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.base.BaseRecyclerFrag;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.presenter.MsgListPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.adapter.MsgListAdapter;
import com.mitanix.g3.yuanyires.meta.resp.MsgCategoryResp;
import com.mitanix.g3.yuanyires.meta.resp.MsgResp;
import com.mitanix.g3.yuanyires.service.MsgTask;

import java.util.ArrayList;
import java.util.List;

public class MsgListFrag extends BaseRecyclerFrag<MsgListPresenter> implements MsgListPresenter.PatientListView {

    /**
     * Backing list handed to MsgListAdapter; the click handler indexes this list by adapter
     * position.
     */
    private List<MsgResp> list = new ArrayList<>();

    /**
     * Null until createAdapter runs.
     */
    MsgListAdapter mAdapter;

    @Override
    public void register() {
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext()));
        // Every refresh asks for data with an empty string argument.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.queryData(""));
        // Only pull-to-refresh is enabled, so setData either replaces or appends, with no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        // Starts a refresh at once, so the list loads without a pull and the first setData sees
        // isRefreshing true.
        smartRefreshLayout.autoRefresh();

        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public MsgListPresenter createPresenter() {
        return new MsgListPresenter(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {

        mAdapter = new MsgListAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position comes from the click, so it assumes list and the adapter's rows are still
            // in step.
            MsgResp msgResp = list.get(position);
            // mark an unread message as read on the server, then refresh its row
            if (TextUtils.equals(msgResp.isRead, "0")) {
                MsgTask.msgSave(msgResp.notifyId).subscribe(new NetSubscriber<ResponseYY>() {
                    @Override
                    public void onNext(ResponseYY response) {
                        // Changed locally only after the server answers, so a failed request
                        // leaves the dot showing.
                        msgResp.isRead = "1";
                        mAdapter.notifyItemChanged(position);
                    }
                });
            }
        });
        return null;
    }

    @Override
    public void setData(List<MsgResp> result_data) {
        // The view may already be torn down when the presenter answers late; the result is then
        // dropped.
        if (smartRefreshLayout == null) {
            return;
        }
        // During a refresh the old rows are cleared first, so 3 old rows plus 5 fetched rows gives
        // 5, not 8; outside a refresh rows are appended.
        if (smartRefreshLayout.isRefreshing()) {
            mAdapter.getData().clear();
        }
        mAdapter.getData().addAll(result_data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.layout_comm_recyclerview;
    }

    /**
     * Category data is not used by this screen.
     */
    @Override
    public void setMsgCategory(List<MsgCategoryResp> result_data) {

    }
}
