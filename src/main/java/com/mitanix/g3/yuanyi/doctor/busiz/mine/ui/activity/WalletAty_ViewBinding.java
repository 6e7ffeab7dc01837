/*
 * Connects a WalletAty to its layout: it looks up three SuperTextView rows by id, stores them in
 * the activity's fields, and sends each row's clicks to the one onViewClicked(View) handler, which
 * tells them apart by the view passed in. The views are also kept here so that unbind can detach
 * their listeners later.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;

public class WalletAty_ViewBinding implements Unbinder {
  private WalletAty target;

  private View walletStvView;

  private View historyStvView;

  private View detailStvView;

  /**
   * Searches from the window's decor view, so setContentView must already have run, or the
   * required lookups below throw.
   */
  public WalletAty_ViewBinding(WalletAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletAty_ViewBinding(final WalletAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wallet_stv, "field 'walletStv' and method 'onViewClicked'");
    target.walletStv = Utils.castView(view, R.id.wallet_stv, "field 'walletStv'", SuperTextView.class);
    walletStvView = view;
    // DebouncingOnClickListener drops a second click that is posted before the first one has
    // finished dispatching, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_stv, "field 'historyStv' and method 'onViewClicked'");
    target.historyStv = Utils.castView(view, R.id.history_stv, "field 'historyStv'", SuperTextView.class);
    historyStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_stv, "field 'detailStv' and method 'onViewClicked'");
    target.detailStv = Utils.castView(view, R.id.detail_stv, "field 'detailStv'", SuperTextView.class);
    detailStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletAty target = this.target;
    // A second unbind finds target already null and throws, so the clearing below runs at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletStv = null;
    target.historyStv = null;
    target.detailStv = null;

    walletStvView.setOnClickListener(null);
    walletStvView = null;
    historyStvView.setOnClickListener(null);
    historyStvView = null;
    detailStvView.setOnClickListener(null);
    detailStvView = null;
  }
}
