/*
 * Lists the treatment services for one programme and opens the plan screen for the service the
 * user taps. onCreate stores the ProgrammeStatusResp passed in the intent, binds the views and
 * sets up a pull-to-refresh list. The first load and every pull go through serviceListQuery, and
 * filter puts the returned services into the adapter. A tap on an item's child view builds a
 * TreatServiceModel from the stored response's uid and casebook id plus the tapped service, then
 * starts TreatPlanAty with it.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.ServiceListAdapter;
import com.mitanix.g3.yuanyires.meta.resp.ProgrammeStatusResp;
import com.mitanix.g3.yuanyires.meta.resp.ServiceListResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatServiceModel;
import com.mitanix.g3.yuanyires.service.TreatmentTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 训练方案列表-> TreatmentPlan
 */
public class ServiceListActivity extends BaseToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ServiceListAdapter adapter;

    Unbinder unbinder;

    private ProgrammeStatusResp resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status response has to arrive under this key, because gotoNext reads its uid and
        // casebook id.
        resp = getIntent().getParcelableExtra("programme_status_resp_key");
        setContentView(R.layout.activity_stage_list);
        // Binding runs after setContentView so the view lookups find the inflated layout. The
        // Unbinder is kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);

        setTitle("训练方案列表");
        processServiceList();
    }


    /**
     * 初始化方案列表
     */
    private void processServiceList() {

        // Only pull-down refresh is on, because the list is loaded in one request and not paged.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                serviceListQuery();
            }
        });

        // The adapter starts empty, and filter fills it after each query.
        adapter = new ServiceListAdapter(Lists.newArrayList());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because filter adds only ServsBean items to the adapter.
                ServiceListResp.ServsBean service = (ServiceListResp.ServsBean) adapter.getItem(position);
                gotoNext(service);
            }
        });
        recyclerView.addItemDecoration(RecycleViewDivider.getInstance(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        // autoRefresh fires the refresh listener, so the first load runs through serviceListQuery
        // and shows the spinner.
        smartRefreshLayout.autoRefresh();

    }

    private void gotoNext(ServiceListResp.ServsBean bean) {
        TreatServiceModel model  = TreatServiceModel.fromService(
                resp.getUid(),
                resp.getCasebookId(),
                bean);

        startActivity(new Intent(this, TreatPlanAty.class).putExtra("model",model));
    }

    private void serviceListQuery() {
        // doFinally stops the spinner on both success and failure. The null check is there because
        // onDestroy's unbind clears smartRefreshLayout, and the request can finish after that.
        TreatmentTask.serviceList("").doFinally(()->{
            if (smartRefreshLayout == null) return;
            if (smartRefreshLayout.isRefreshing())
                smartRefreshLayout.finishRefresh();
        }).subscribe(new NetSubscriber<List<ServiceListResp>>() {
            @Override
            public void onNext(List<ServiceListResp> serviceListResps) {
                filter(serviceListResps);
            }
        });
    }




    /**
     * Clears the old items first. An empty response only notifies the adapter, which shows an
     * empty list. Otherwise only the first response's servs are shown, so for a result of two
     * responses, the second response's services are ignored.
     */
    private void filter(List<ServiceListResp> serviceListResps) {
        adapter.getData().clear();
        if (serviceListResps.isEmpty()) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.addData(serviceListResps.get(0).servs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, which is why serviceListQuery checks
        // smartRefreshLayout for null.
        unbinder.unbind();
    }


}
