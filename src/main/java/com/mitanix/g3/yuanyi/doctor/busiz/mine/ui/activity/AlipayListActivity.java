/*
 * Shows the user's Alipay payee records in a refreshable, paged list and keeps it in step with
 * AlipayActivity through EventBus. register wires the adapter and refresh callbacks, and the
 * auto-refresh loads data through the presenter into setData. A row tap either returns the record
 * as the selected payee or opens it for editing, depending on the select flag from the intent.
 * addPayeeEvent applies the AlipayEvents posted after a save, delete or selection, so this
 * activity stays registered from onCreate until onDestroy.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.AlipayPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.AlipayListAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;
import com.mitanix.g3.yuanyires.meta.Alipay;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付宝列表
 */
public class AlipayListActivity extends BaseRecyclerActivity<AlipayPresenter> implements AlipayPresenter.View {

    private Unbinder unbinder;
    /**
     * Shared with the adapter by reference; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<Alipay> data = new ArrayList<Alipay>();
    private AlipayListAdapter mAdapter;
    private WithdrawalType withdrawalType;
    private float value;
    /**
     * True when opened to pick a payee; a row tap then posts the record and closes instead of
     * opening it for editing.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_list);
        unbinder = ButterKnife.bind(this);
        setTitle("收款人");
        withdrawalType = getIntent().getParcelableExtra("withdrawal_type_ali");
        value = getIntent().getFloatExtra("inconme_key", 0f);
        isSelect = getIntent().getBooleanExtra("is_select_payee_key", isSelect);
        //注册收款人改变事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void register() {
        mAdapter = new AlipayListAdapter(data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Alipay alipay = data.get(position);
            if (isSelect) {
                // This activity is registered too, so it receives this event as well; the id
                // matches an existing row, so only that row's fields are rewritten.
                EventBus.getDefault().post(new AlipayEvent(alipay));
                finish();

            } else {
                toAlipayActivity(alipay, position);
            }

        });
        mAdapter.setOnClickDelBtnListener((alipay, postion) -> {
            presenter.deleteAlipay(alipay.getId(), postion);
        });
        mAdapter.setOnClickMofBtnListener((alipay, position) -> {
            toAlipayActivity(alipay, position);
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(layout -> {
            // Refresh asks for offset 0; setData then clears the list because a refresh is
            // running.
            presenter.queryData(0);
        });
        smartRefreshLayout.setOnLoadMoreListener(layout -> {

            // Load-more uses the current count as the offset, e.g. 20 loaded rows give
            // queryData(20).
            presenter.queryData(data.size());
        });
        // Starts the first load; the list stays empty until then.
        smartRefreshLayout.autoRefresh();
    }

    private void toAlipayActivity(Alipay alipay, int position) {
        Intent intent = new Intent(this, AlipayActivity.class);
        intent.putExtra("alipay_key", alipay);
        intent.putExtra("position_key", position);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl().setText("新增").setOnClickListener(v -> {
            Intent intent = new Intent(this, AlipayActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 更新是收款人记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPayeeEvent(AlipayEvent alipay) {
        if (alipay.alipay != null) {
            // 未找到相同记录时插入到列表顶部
            int position = 0;
            for (Alipay ali : data) {
                if (TextUtils.equals(ali.getId(), alipay.alipay.getId())) {
                    position = -1;
                    ali.setAlipayName(alipay.alipay.getAlipayName());
                    ali.setAlipayNo(alipay.alipay.getAlipayNo());
                    ali.setUid(alipay.alipay.getUid());
                    ali.setUpdateTime(alipay.alipay.getUpdateTime());
                    ali.setCreateTime(alipay.alipay.getCreateTime());
                    break;
                }
            }
            if (position >= 0) {
                data.add(position, alipay.alipay);
            }

        } else {
            // A null record marks a delete event; the default position of -1 is ignored.
            if (alipay.position >= 0) {
                delete(alipay.position);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(List<Alipay> data) {
        // If the layout view is gone, the results are dropped.
        if (smartRefreshLayout == null) {
            return;
        }
        // Only a refresh replaces the list; load-more results are appended.
        if (smartRefreshLayout.isRefreshing()) {
            this.data.clear();
        }
        this.data.addAll(data);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void delete(int position) {
        this.data.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public AlipayPresenter createPresenter() {
        return new AlipayPresenter(this);
    }

    @Override
    public void saveAlipay(Alipay alipay) {

    }


    /**
     * Carries either a saved or selected record, with position left at -1, or for a delete the
     * list position with a null record; addPayeeEvent tells them apart by the null record.
     */
    public static class AlipayEvent {
        int position = -1;
        Alipay alipay;

        public AlipayEvent(int position) {
            this.position = position;
        }

        public AlipayEvent(Alipay alipay) {
            this.alipay = alipay;
        }

    }
}
