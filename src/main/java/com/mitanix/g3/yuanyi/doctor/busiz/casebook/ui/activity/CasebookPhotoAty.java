/*
 * Shows a case book's photos in a three-column grid, with a full-width date header before each
 * group, loaded page by page. init builds the adapter, grid, preview click and pull listeners,
 * then creates req and calls autoRefresh. That triggers onRefresh, which resets to page 1, clears
 * the list and queries. Each response goes through processListView, which adds headers and appends
 * the items. req is shared mutable state: the refresh and load-more listeners change pageNo, and
 * the error handler in query rolls it back.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.collect.Maps;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter.CasebookPhotoAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.service.CaseBookTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.CasebookPhotoListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CasebookPhotoListResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CasebookPhotoListResp.Photo;
import com.mitanix.g3.yuanyires.imagepicker.ImagePickerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CasebookPhotoAty extends BaseToolBarActivity {

    /**
     * Created in init before autoRefresh; both pull listeners and query read and change its
     * pageNo.
     */
    CasebookPhotoListReq req;

    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    CasebookPhotoAdapter casebookPhotoAdapter;
    String casebookId, uid;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_casebook_photo_aty);
        ButterKnife.bind(this);

        setTitle("照片病历");
        casebookId = getIntent().getStringExtra("casebookId");
        uid = getIntent().getStringExtra("uid");

        init();
    }

    private void init() {
        // Starts empty. getData returns this backing list, which refresh clears in place.
        casebookPhotoAdapter = new CasebookPhotoAdapter(Lists.newArrayList());
        // Group headers span the full row of three columns
        casebookPhotoAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Example: a header and then four photos fill one row with the header, one row
                // with three photos, and a third row with one photo.
                Photo item = (Photo) casebookPhotoAdapter.getData().get(position);
                return item.isGroup ? 3 : 1;
            }
        });
        // The span count of 3 must match the header span returned above, or headers will not fill
        // exactly one row.
        GridLayoutManager layout = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(casebookPhotoAdapter);

        casebookPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items come from the adapter's list, so a header item here has only createTime
                // set and no photoUrl.
                Photo data = (Photo) adapter.getItem(position);
                ImagePickerUtils.preview(getContext(), data.photoUrl);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset and old items are cleared before querying, so page 1 replaces
                // the list instead of being appended to it.
                req.pageNo = 1;
                casebookPhotoAdapter.getData().clear();
                casebookPhotoAdapter.notifyDataSetChanged();
                query();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request; if the request fails, the error handler in
                // query lowers it again.
                req.pageNo++;
                query();
            }
        });

        // req is created only after the listeners are set, but before autoRefresh, because
        // onRefresh writes req.pageNo as soon as the refresh starts.
        req = new CasebookPhotoListReq();
        req.uid = uid;
        req.casebookId = casebookId;

        smartRefreshLayout.autoRefresh();
    }

    private void query() {
        CaseBookTask.casebookPhotoList(req)
                .doOnError(new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        // A failed load more keeps its page number for the next attempt.
                        if (req.pageNo > 1) req.pageNo--;
                    }
                })
                .doFinally(new Action() {
                    @Override public void run() throws Exception {
                        // Guards against the bound field having been cleared before the request
                        // ends.
                        if (smartRefreshLayout == null) return;
                        // Whichever gesture started the request is ended: refresh if it is still
                        // refreshing, otherwise load more.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                })
                .subscribe(new NetSubscriber<CasebookPhotoListResp>() {
                    @Override public void onNext(CasebookPhotoListResp resp) {
                        processListView(resp);
                    }
                });
    }

    // Inserts a header item before the first photo of each creation time
    private void processListView(CasebookPhotoListResp resp) {
        // groupMap lives only for this response, so a creation time that continues onto the next
        // page gets a new header there. Example: times A, A, B give [header A, A1, A2, header B,
        // B1], while A, B, A give [header A, A1, header B, B1, A2], with the later A photo kept in
        // place.
        Map<String, Photo> groupMap = Maps.newHashMap();
        List<Photo> goupList = Lists.newArrayList();
        for (Photo photo : resp.data) {
            if (!groupMap.containsKey(photo.createTime)) {
                Photo group = new Photo();
                group.isGroup = true;
                group.createTime = photo.createTime;
                groupMap.put(photo.createTime, group);
                goupList.add(group);
            }
            goupList.add(photo);
        }
        // addData appends after items from earlier pages.
        casebookPhotoAdapter.addData(goupList);
    }

}
