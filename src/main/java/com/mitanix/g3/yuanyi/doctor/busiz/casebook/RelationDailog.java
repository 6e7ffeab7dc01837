/*
 * Dialog that takes a patient uid through its arguments and shows that patient's relations in a
 * list. It starts with an empty adapter, requests the relations with BusizTask.queryRelation and
 * swaps them in when the reply arrives. A tap passes the chosen row to the listener, if one is
 * set, and always dismisses. It must be built with getInstance, because onViewCreated reads the
 * uid from the arguments.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.service.BusizTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.QueryRelationReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.QueryRelationResp;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;

import java.util.List;

/**
 * Lists the case books of a patient's family (self and relatives); the picked one goes to the
 * listener as a QueryRelationResp.
 */
public class RelationDailog extends BaseDialog {
    private OnItemClickListener onItemClickListener;

    /**
     * The uid is stored in the fragment arguments rather than in a field, so it survives the
     * dialog being recreated.
     */
    public static RelationDailog getInstance(String uid) {
        RelationDailog dialog = new RelationDailog();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this so that creation, the listener and show() can be chained.
     */
    public RelationDailog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.relation_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseQuickAdapter<QueryRelationResp, BaseViewHolder> adapter =
                new BaseQuickAdapter<QueryRelationResp, BaseViewHolder>(R.layout.layout_comm_listview_item, Lists.newArrayList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, QueryRelationResp item) {
                        // Each row reads "name（relation）" with full-width brackets, for example
                        // "name（本人）".
                        helper.setText(R.id.item_name_tv, item.name + "（" + item.relation + "）");
                    }
                };
        // With no listener set, a tap only closes the dialog.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(adapter.getItem(position));
            }
            dismiss();
        });
        RecyclerView recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        QueryRelationReq req = new QueryRelationReq();
        // Requires the arguments from getInstance; the uid is read on every view creation.
        req.uid = getArguments().getString("uid");
        BusizTask.queryRelation(req).subscribe(new NetSubscriber<List<QueryRelationResp>>() {
            @Override
            public void onNext(List<QueryRelationResp> resps) {
                // setNewData replaces the whole list, so a repeated query does not duplicate rows.
                adapter.setNewData(resps);
            }
        });
    }
}
