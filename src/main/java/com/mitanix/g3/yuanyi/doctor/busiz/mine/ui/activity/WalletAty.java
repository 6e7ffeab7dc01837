/*
 * Shows the wallet screen with three SuperTextView rows, pads the wallet row's right-hand text,
 * and opens another screen when a row is tapped. It creates no presenter.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;

/**
 * 我的钱包
 */
public class WalletAty extends BaseToolBarActivity {

  @BindView(R.id.history_stv)
  SuperTextView historyStv;
  @BindView(R.id.detail_stv)
  SuperTextView detailStv;
  @BindView(R.id.wallet_stv)
  SuperTextView walletStv;

  /**
   * The layout must be set and bound before initView, which reads walletStv.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);setContentView(R.layout.mine_wallet_aty);ButterKnife.bind(this);setTitle("我的钱包");initView();
  }

  private void initView() {
    // Horizontal padding uses spacing_8x and vertical padding uses spacing_2x, each cut to whole
    // pixels by the int cast.
    int paddingLeft = (int) getResources().getDimension(R.dimen.spacing_8x);
    int paddingRight = (int) getResources().getDimension(R.dimen.spacing_8x);
    int paddingTop = (int) getResources().getDimension(R.dimen.spacing_2x);
    int paddingBottom = (int) getResources().getDimension(R.dimen.spacing_2x);
    walletStv.getRightTextView().setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
  }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

  @OnClick({R.id.detail_stv, R.id.history_stv,R.id.wallet_stv})
  public void onViewClicked(View view) {
    // The history and detail rows both open WalletHistoryAty, and the wallet row opens
    // WalletWithAty.
    switch (view.getId()) {
      case R.id.history_stv:
        startActivity(new Intent(this, WalletHistoryAty.class));
        break;
      case R.id.detail_stv:
        startActivity(new Intent(this, WalletHistoryAty.class));
        break;
      case R.id.wallet_stv:
        startActivity(new Intent(this, WalletWithAty.class));
        break;
    }
  }
}
