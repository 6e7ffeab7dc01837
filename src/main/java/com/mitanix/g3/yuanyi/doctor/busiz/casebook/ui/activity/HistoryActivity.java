/*
 * Shows a paged list of training records for the casebook and user named in the launching intent.
 * The shared req object carries the page number from call to call: pull-to-refresh resets it to 1
 * and clears the list, and load-more increments it. Each queryTreatList call fills in uid and
 * casebookId before asking TreatmentTask for the page. The reply's rows are appended to the
 * adapter, and its totalPage decides whether load-more stays enabled. Tapping a row's child view
 * opens HistoryDetailAty with the same ids and the tapped record.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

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
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter.HistoryAdapter;
import com.mitanix.g3.yuanyires.meta.req.TreatListReq;
import com.mitanix.g3.yuanyires.meta.resp.TreatListResp;
import com.mitanix.g3.yuanyires.service.TreatmentTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class HistoryActivity extends BaseToolBarActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    HistoryAdapter adapter;

    /**
     * Reused for every request so pageNo persists between refresh and load-more; uid and
     * casebookId are rewritten in queryTreatList each time.
     */
    TreatListReq req = new TreatListReq();
    private String cid;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comm_recyclerview);
        this.cid = getIntent().getStringExtra("casebookId");
        this.uid = getIntent().getStringExtra("uid");
        // Binding must follow setContentView so the views exist; initView relies on these fields
        // already being set.
        unbinder = ButterKnife.bind(this);
        setTitle("训练记录");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls smartRefreshLayout and recyclerView, which is why the network callbacks
        // below check for null.
        unbinder.unbind();
        super.onDestroy();
    }

    private void initView() {
        List<TreatListResp> ls = Lists.newArrayList();
        adapter = new HistoryAdapter(ls);
        // Fires for clicks on child views the adapter registers, not on the whole row; i is the
        // row position used to fetch the record.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                TreatListResp listResp = (TreatListResp) baseQuickAdapter.getItem(i);
                // HistoryDetailAty reads these three extras back under the same keys, and reads
                // the record as a Serializable.
                startActivity(new Intent(getContext(), HistoryDetailAty.class)
                        .putExtra("uid", uid)
                        .putExtra("casebookId", cid)
                        .putExtra("TreatListResp", listResp)
                );
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(RecycleViewDivider.getInstance(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restart from page 1 and drop old rows so the new first page is not appended
                // after stale data.
                req.pageNo=1;
                adapter.getData().clear();
                queryTreatList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before querying. pageNo is rolled back if the
                // request fails.
                req.pageNo += 1;
                queryTreatList();
            }
        });
        // Triggers onRefresh, so the first page is loaded through the same path as a manual
        // pull-to-refresh.
        smartRefreshLayout.autoRefresh();
    }


    /**
     * Asynchronous: rows arrive in onNext, while doFinally stops whichever spinner is active
     * whether the request succeeds or fails.
     */
    private void queryTreatList() {
        req.uid = uid;
        req.casebookId = cid;

        TreatmentTask.treatList(req)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Page 1 is never decremented, so a failed refresh keeps pageNo at 1; a
                        // failed load of page 3 sets it back to 2, and the next load-more asks for
                        // page 3 again.
                        if (req.pageNo > 1) {
                            req.pageNo -= 1;
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The view may already be unbound if the reply comes after onDestroy.
                        if(smartRefreshLayout==null){
                            return;
                        }
                        // Refresh is checked first, so if both report active only the refresh is
                        // finished.
                        if(smartRefreshLayout.isRefreshing()){
                            smartRefreshLayout.finishRefresh();
                        }else if(smartRefreshLayout.isLoading()){
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                })
                .subscribe(new NetSubscriber<TreatListResp>() {
                    @Override
                    public void onNext(TreatListResp treatListResp) {
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        // Load-more stays on only while pages remain: with totalPage 3, pageNo 2
                        // keeps it on and pageNo 3 turns it off; totalPage 0 also turns it off.
                        if (treatListResp.totalPage <= req.pageNo) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        setupView(treatListResp.data);
                    }
                });
    }

    /**
     * Appends rather than replaces, so a refresh depends on the clear done in onRefresh.
     */
    private void setupView(List<TreatListResp> data) {
        adapter.addData(data);
        adapter.notifyDataSetChanged();
    }
}
