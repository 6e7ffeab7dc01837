/*
 * Shows the user's bank cards in a refreshable, pageable list backed by data, which the adapter
 * shares. Refresh asks the presenter for rows from offset 0, and load-more asks from the current
 * size. setDataByPayee replaces the list on refresh and appends otherwise. Edits and deletions
 * made on PayeeActivity come back as PayeeEvents over EventBus. An event with a card updates the
 * entry with the same id or inserts it at the top, and a position-only event removes that row.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.IncomePresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.PayeeListAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;
import com.mitanix.g3.yuanyi.doctor.meta.resp.WithdrawCashInfoResp;
import com.mitanix.g3.yuanyires.meta.Payee;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists bank cards. With "is_select_payee_key", a tap returns the card through a PayeeEvent and
 * closes the screen; with "withdrawal_type_key", it opens the withdrawal to that card; otherwise it
 * opens the card for editing.
 */
public class PayeeListActivity extends BaseRecyclerActivity<IncomePresenter> implements IncomePresenter.View {
    private WithdrawalType withdrawalType;
    private PayeeListAdapter mAdapter = null;
    private Unbinder unbinder;
    private List<Payee> data = new ArrayList<>();
    /**
     * Amount read from "inconme_key" (0 when absent) and passed on unchanged to
     * WithdrawalActivity.
     */
    private float value;
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_list);
        unbinder = ButterKnife.bind(this);
        setTitle("我的银行卡");
        withdrawalType = getIntent().getParcelableExtra("withdrawal_type_key");
        value = getIntent().getFloatExtra("inconme_key", 0);
        isSelect = getIntent().getBooleanExtra("is_select_payee_key", isSelect);
        EventBus.getDefault().register(this);
    }

    @Override
    public void register() {
        mAdapter = new PayeeListAdapter(data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Payee payee = data.get(position);
            if(isSelect){
                // This activity is subscribed too, so it receives this event itself. Since the
                // card came from data, the id matches and its fields are copied onto themselves.
                EventBus.getDefault().post(new PayeeEvent(payee));
                PayeeListActivity.this.finish();
            }else if(withdrawalType != null){
                startActivity(new Intent(this, WithdrawalActivity.class).putExtra("withdrawal_type_key", withdrawalType)
                        .putExtra("inconme_key", value).putExtra("payee_key", payee));
            }else{
                toPayeeActivity(payee, position);
            }
        });
        // Deletion is handed to the presenter with the row position; the delete callback below
        // removes a row by position.
        mAdapter.setOnClickDelBtnListener((item, position) -> {
            presenter.deleteBankCard(item.getId(), position);
        });
        mAdapter.setOnClickMofBtnListener((item, position) -> {
            toPayeeActivity(item, position);
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(PayeeListActivity.this));
        smartRefreshLayout.setOnRefreshListener((smartRefreshLayout) -> {
            presenter.queryData(0);
        });

        smartRefreshLayout.setOnLoadMoreListener((smartRefreshLayout) -> {
            // Load-more uses the current count as the offset, e.g. with 10 cards shown it asks for
            // rows from 10 on.
            presenter.queryData(data.size());
        });
        // Starting a refresh triggers the refresh listener above, so the first page loads from
        // offset 0.
        smartRefreshLayout.autoRefresh();
    }

    private void toPayeeActivity(Payee payee, int position) {
        Intent intent = new Intent(PayeeListActivity.this, PayeeActivity.class);
        intent.putExtra("payee_key", payee);
        // The position travels to PayeeActivity so a deletion there can name this row in its
        // PayeeEvent.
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
        // No extras are passed, so PayeeActivity opens empty, with position -1 and no delete
        // action.
        return new DoneMenuImpl().setText("新增").setOnClickListener(view -> {
            Intent intent = new Intent(PayeeListActivity.this, PayeeActivity.class);
            startActivity(intent);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPayeeEvent(PayeeEvent bankTypeEvent) {
        if (bankTypeEvent.payee != null) {
            // position stays 0 when no id matches, which marks an insert at the top; a match sets
            // it to -1 so nothing is inserted. E.g. with [A, B], an event for a new card C gives
            // [C, A, B], while one with B's id edits B in place.
            int position = 0;
            for (Payee payee : this.data) {
                if (TextUtils.equals(payee.getId(), bankTypeEvent.payee.getId())) {
                    position = -1;
                    payee.setName(bankTypeEvent.payee.getName());
                    payee.setBankCard(bankTypeEvent.payee.getBankCard());
                    payee.setBankTypeId(bankTypeEvent.payee.getBankTypeId());
                    payee.setBankType(bankTypeEvent.payee.getBankType());
                    break;
                }
            }
            if (position >= 0) {
                this.data.add(position, bankTypeEvent.payee);
            }
        } else {
            // Events from the position constructor land here; a negative position removes nothing.
            if (bankTypeEvent.position >= 0) {
                delete(bankTypeEvent.position);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(WithdrawCashInfoResp withdrawCashInfoResp) {

    }

    @Override
    public void setDataByPayee(List<Payee> payeeList) {
        // Returns without touching data when the refresh layout reference is null.
        if (smartRefreshLayout == null) {
            return;
        }
        // A refresh in progress means the result replaces the list; otherwise, as for load-more,
        // it is appended.
        if (smartRefreshLayout.isRefreshing()) {
            data.clear();
        }
        data.addAll(payeeList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete(int position) {
        // Removes by index; an index outside the list throws IndexOutOfBoundsException.
        data.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public IncomePresenter createPresenter() {
        return new IncomePresenter(this);
    }

    @Override
    public void savePayee(Payee payee) {

    }

    /**
     * Either a card to add or update (position stays -1) or a row index to remove (payee stays
     * null), depending on the constructor used.
     */
    public static class PayeeEvent {
        Payee payee;
        int position = -1;

        public PayeeEvent(int position) {
            this.position = position;
        }

        public PayeeEvent(Payee payee) {
            this.payee = payee;
        }
    }
}
