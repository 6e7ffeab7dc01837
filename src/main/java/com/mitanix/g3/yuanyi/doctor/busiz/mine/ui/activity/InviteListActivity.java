/*
 * Lists invite records page by page for a type taken from the intent, and lets the user open a
 * doctor's detail screen from an entry. Refresh and load-more both ask the presenter for a page of
 * that type. setData either replaces or extends the shared list, depending on whether a refresh
 * was running. The page counter drives both the request and whether more pages are offered.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.InviteListPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.InviteListAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.InviteResp;
import com.mitanix.g3.yuanyires.meta.resp.BaseRespForList;
import com.mitanix.g3.yuanyires.ui.activity.DoctorDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InviteListActivity extends BaseRecyclerActivity<InviteListPresenter> implements InviteListPresenter.View {
    private List<InviteResp> list = new ArrayList<>();
    private InviteListAdapter mAdapter;
    /**
     * Set to 0 on refresh and advanced before each load-more request.
     */
    private int pageNo = 0;
    private String type;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_list);
        unbinder = ButterKnife.bind(this);
        setTitle("邀请列表");
    }

    @Override
    public void register() {
        mAdapter = new InviteListAdapter(list);
        // The same type string is passed to the adapter and to every query, so it is read before
        // any listener can fire.
        type = getIntent().getStringExtra("type_key");
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            InviteResp resp = list.get(position);
            // Only NURSE or DOCTOR entries with a non-empty door code open the detail screen,
            // keyed by uid under "did"; any other tap is ignored.
            if (TextUtils.equals("NURSE", resp.getUserType())
                    || TextUtils.equals("DOCTOR", resp.getUserType())) {
                if (TextUtils.isEmpty(resp.getDoorCode())) {
                    return;
                }
                Intent intent = new Intent(this, DoctorDetailActivity.class);
                intent.putExtra("did", resp.getUid());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(this.mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(v -> {
            pageNo = 0;
            presenter.queryData(type, pageNo);
        });
        // Load-more asks for the page after the last one fetched.
        smartRefreshLayout.setOnLoadMoreListener(v -> presenter.queryData(type, ++pageNo));
        smartRefreshLayout.autoRefresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setData(BaseRespForList<InviteResp> resp) {
        // With no layout to finish, the response is dropped and the list is left untouched.
        if (smartRefreshLayout == null) {
            return;
        }
        // A refresh still running means this response answers page 0, so old rows are cleared;
        // otherwise load-more is finished and the rows are appended.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
            list.clear();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // Load-more stays on only while resp.pageNo exceeds pageNo + 1: with resp.pageNo 3, pages
        // 0 and 1 keep it on, and after page 2 (3 <= 3) it turns off.
        if (resp.pageNo <= pageNo + 1) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        list.addAll(resp.data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public InviteListPresenter createPresenter() {
        return new InviteListPresenter(this);
    }
}
