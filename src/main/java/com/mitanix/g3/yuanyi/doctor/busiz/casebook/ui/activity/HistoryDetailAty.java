/*
 * Shows the details of one training record passed in the intent, as a header line above a list. If
 * the record has no treatNum, the list holds just that record. Otherwise one request fetches up to
 * 50 records that share its treatNum, liaoCheng and servId for the intent's uid and casebookId,
 * and appends them. Tapping a child view in a row previews that row's recipeUrl image.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter.HistoryDetailAdapter;
import com.mitanix.g3.yuanyires.imagepicker.ImagePickerUtils;
import com.mitanix.g3.yuanyires.meta.req.TreatListReq;
import com.mitanix.g3.yuanyires.meta.resp.TreatListResp;
import com.mitanix.g3.yuanyires.service.TreatmentTask;

public class HistoryDetailAty extends BaseToolBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HistoryDetailAdapter adapter;

    @BindView(R.id.name_tv)
    TextView nameTv;
    TreatListResp treatListResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_treat_detail);
        ButterKnife.bind(this);
        // Read before initView, which dereferences it; HistoryActivity puts the tapped record
        // under this key.
        treatListResp = (TreatListResp) getIntent().getSerializableExtra("TreatListResp");
        setTitle("训练记录");
        initView();
    }

    private void initView() {
        // For type CHANKANG the header is the record's name; otherwise it joins servName, treatNum
        // and liaoCheng, so servName X, treatNum 2 and liaoCheng 1 give X（方案2-疗程1）.
        if ("CHANKANG".equals(treatListResp.servType)) {
            nameTv.setText(treatListResp.name);
        } else {
            nameTv.setText(treatListResp.servName +"（方案"+treatListResp.treatNum+"-疗程"+treatListResp.liaoCheng+"）");
        }
        // Starts empty; queryTreatList fills it after the view setup below.
        adapter = new HistoryDetailAdapter(Lists.newArrayList());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // This local record is the tapped row, not the record passed in the intent.
                TreatListResp treatListResp = (TreatListResp) baseQuickAdapter.getItem(i);
                ImagePickerUtils.preview(getContext(), treatListResp.recipeUrl);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this));


        queryTreatList();
    }

    private void queryTreatList() {
        if (StringUtil.isEmpty(treatListResp.treatNum)) {//没有方案，取本项数据展示在详情页
            adapter.addData(treatListResp);
            return;
        }
        // Both ids come from the same extras HistoryActivity set when opening this screen.
        String uid = getIntent().getStringExtra("uid");
        String cid = getIntent().getStringExtra("casebookId");
        TreatListReq req = new TreatListReq();
        req.uid = uid;
        req.casebookId = cid;
        req.treatNum = treatListResp.treatNum;
        req.liaoCheng = treatListResp.liaoCheng;
        req.servId = treatListResp.servId;
        // A single request with page size 50 is made; this screen does no paging.
        req.pageSize = 50;

        TreatmentTask.treatList(req)
                .subscribe(new NetSubscriber<TreatListResp>() {
                    @Override
                    public void onNext(TreatListResp treatListResp) {
                        // Here treatListResp is the response, and its data holds the matching
                        // rows.
                        adapter.addData(treatListResp.data);
                    }
                });
    }
}
