/*
 * Lists a doctor's dynamics with offset paging on a SmartRefreshLayout. The did comes from the
 * extra, falling back to the session's doctor when the extra is empty. It is set once on the
 * shared req, and only the len field changes per call. Refresh asks from offset 0 and clears the
 * list on success; load more asks from the current list size and appends. autoRefresh in onCreate
 * triggers the first load.
 */
package com.mitanix.g3.yuanyires.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.DoctorTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A doctor's dynamics ("did", the logged-in doctor when absent; "name" for the title), paged by
 * pull to refresh and load more; each row's share goes to onShareClick.
 */
public abstract class DynamicDetailListActivity extends BaseToolBarActivity {
    private final List<DynamicBean> list = new ArrayList<>();
    /**
     * One request object is reused for every page; only its len changes between calls.
     */
    private final BaseRequestYY<DoctorReq> req = new BaseRequestYY<>();
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<DynamicBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_detail_list_aty);
        String name = getIntent().getStringExtra("name");
        setTitle(TextUtils.isEmpty(name) ? "动态" : name + "的动态");
        String did = getIntent().getStringExtra("did");
        req.request = new DoctorReq();
        req.request.setDid(TextUtils.isEmpty(did) ? SessionYY.getDid() : did);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DynamicBean, BaseViewHolder>(R.layout.item_dynamic_detail, list) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicBean bean) {
                helper.setText(R.id.name_tv, bean.getName())
                        .setText(R.id.time_tv, bean.getTime())
                        .setText(R.id.content_tv, bean.getContent());
                // Share is bound to the share view, not the whole row, and passes that row's bean
                // to the subclass.
                helper.getView(R.id.share_tv).setOnClickListener(v -> onShareClick(bean));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> query(0));
        // Offset paging: with 20 rows loaded, the next call asks from 20.
        refreshLayout.setOnLoadMoreListener(layout -> query(list.size()));
        refreshLayout.autoRefresh();
    }

    /**
     * len is the offset sent to DoctorTask.activityList; 0 marks a refresh.
     */
    private void query(int len) {
        req.setLen(len);
        DoctorTask.activityList(req)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Both finishers run whatever the outcome, so neither spinner stays stuck
                    // after success, an error or a non-200 answer.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                })
                .subscribe(resp -> {
                    if (TextUtils.equals("200", resp.resCode)) {
                        // The list is cleared only after a successful refresh, so a failed refresh
                        // keeps the old rows on screen.
                        if (len == 0) {
                            list.clear();
                        }
                        // A null body on a 200 adds nothing, but a refresh has still cleared the
                        // list by then.
                        if (resp.response != null) {
                            list.addAll(resp.response);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showMessage(resp.resMsg);
                    }
                }, error -> showMessage("加载失败"));
    }

    public abstract void onShareClick(DynamicBean dynamicBean);
}
