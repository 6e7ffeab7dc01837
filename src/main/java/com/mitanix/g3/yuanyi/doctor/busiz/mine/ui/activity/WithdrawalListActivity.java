/*
 * Shows a fixed two-row list of withdrawal methods, Alipay and bank card, and opens the next
 * screen for the row the user picks. onCreate reads an income amount from the launching intent.
 * register builds the rows and the adapter and sets the click routing, which passes that amount
 * and the chosen WithdrawalType onward. A bank-card choice goes to PayeeListActivity, and any
 * other choice goes straight to WithdrawalActivity.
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
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.WithdrawalListAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :提现类型入口
 */
public class WithdrawalListActivity extends BaseRecyclerActivity {

    private WithdrawalListAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Amount read from the "inconme_key" extra, which is 0.0 when the extra is absent, and
     * forwarded unchanged under the same key.
     */
    private float value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_list);
        unbinder = ButterKnife.bind(this);
        setTitle("提现");
        // The key is spelled as it stands and must match what the sender and the receiving screens
        // use.
        value = getIntent().getFloatExtra("inconme_key",0.0f);
    }


    @Override
    public void register() {
        // Final and captured by the click lambda, which indexes it by the clicked position, so the
        // adapter and the lambda must share these same entries.
        final List<WithdrawalType> list = new ArrayList<>();
        WithdrawalType type1 = new WithdrawalType();
        type1.setIconResId(R.drawable.pay_ali);
        type1.setText("支付宝");
        type1.setType("withdrawal_type_ali");
        list.add(type1);

        WithdrawalType type2 = new WithdrawalType();
        type2.setIconResId(R.drawable.banklogo_default);
        type2.setText("银行卡");
        type2.setType("withdrawal_type_bank");
        list.add(type2);

        mAdapter = new WithdrawalListAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WithdrawalType type = list.get(position);
            // Only the exact type "withdrawal_type_bank" matches, and every other type, including
            // the Alipay row, takes the else branch.
            if(TextUtils.equals("withdrawal_type_bank",type.getType())){//银行卡
                Intent intent = new Intent(this, PayeeListActivity.class);
                intent.putExtra("withdrawal_type_key", type);
                intent.putExtra("inconme_key",value);
                startActivity(intent);
            }else {//跳转到支付宝
                launchActivity(new Intent(this, WithdrawalActivity.class)
                        .putExtra("inconme_key",value)
                        .putExtra("withdrawal_type_key", type));

            }
        });
        // Both refresh and load-more are turned off because the list is built locally and never
        // changes.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set in onCreate, so it is non-null here once onCreate has run.
        unbinder.unbind();
    }
}
