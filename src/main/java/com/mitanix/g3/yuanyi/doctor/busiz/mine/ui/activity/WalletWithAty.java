/*
 * Wallet withdrawal screen: it binds its views and sets the title, and a tap on the submit button
 * opens a WithdrawDialog under the fragment tag "withdraw".
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.WithdrawDialog;

/**
 * @describe : 我的钱包 -> 提现
 */
public class WalletWithAty extends BaseToolBarActivity {


    @BindView(R.id.submit_btn)
    SuperButton submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_withdraw_aty);
        // Must follow setContentView, because the lookup for submit_btn searches the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("我的钱包");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        WithdrawDialog withdrawDialog = new WithdrawDialog();
        withdrawDialog.show(getSupportFragmentManager(), "withdraw");
    }
}
