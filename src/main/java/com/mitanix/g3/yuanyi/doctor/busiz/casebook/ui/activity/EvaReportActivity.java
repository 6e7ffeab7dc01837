/*
 * Lists the evaluation reports for one case book. Tapping a report opens ViewReportAty with the
 * report's url and name and the isSendToDoctor flag. init sets up the adapter and list, fills
 * reportListReq with the case book id and uid, and registers the pull listeners. It then turns
 * load more off and calls autoRefresh, so only the refresh path runs. That path resets to page 1,
 * clears the list and calls queryData, which appends each page's data to the adapter.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter.EvaReportAdapter;
import com.mitanix.g3.yuanyires.ViewReportAty;
import com.mitanix.g3.yuanyires.meta.req.ReportListReq;
import com.mitanix.g3.yuanyires.meta.resp.ReportListResp;
import com.mitanix.g3.yuanyires.service.TreatmentTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.functions.Action;

public class EvaReportActivity extends BaseToolBarActivity {

    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private EvaReportAdapter mAdapter;
    /**
     * Never set to true in this class, so every report opens with false.
     */
    private boolean isSendToDoctor = false;
    /**
     * Built when the field is initialised, so it exists before any listener or queryData uses it.
     */
    ReportListReq reportListReq = new ReportListReq();
    String uid, cid;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_eva_reqort);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        cid = getIntent().getStringExtra("casebookId");
        setTitle("评估报告");
        init();
    }

    private void init() {
        mAdapter = new EvaReportAdapter(Lists.newArrayList());
        // The adapter passes the tapped position and its report model; only the model's url and
        // name are forwarded.
        mAdapter.setOnClickItemListener((position, model) -> {
            startActivity(new Intent(getContext(), ViewReportAty.class)
                    .putExtra("url", model.getReportUrl())
                    .putExtra("isSendToDoctor", isSendToDoctor)
                    .putExtra("title_key", model.getReportName())
            );
        });

        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(RecycleViewDivider.getInstance(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        reportListReq.setCasebookId(cid);
        reportListReq.setUid(uid);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // pageNo goes back to 1 and the old items are cleared before querying, so a refresh
            // replaces the list.
            reportListReq.pageNo = 1;
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            queryData();
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reportListReq.pageNo++;
                queryData();
            }
        });
        // With load more turned off, the load-more listener above does not fire, and the list
        // holds only what the refresh query returns.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();
    }

    public void queryData() {
        TreatmentTask.reportList(reportListReq)
                .doFinally(new Action() {
                    @Override public void run() throws Exception {
                        if (smartRefreshLayout == null) return;
                        // Ends whichever gesture is active: refresh if it is still refreshing,
                        // otherwise load more.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                })
                .subscribe(new NetSubscriber<ReportListResp>() {
                    @Override public void onNext(ReportListResp resp) {
                        // addData appends, which is why refresh clears the list before calling
                        // queryData.
                        mAdapter.addData(resp.data);
                    }
                });
    }

}
