/*
 * Binds the views of the withdrawal screen to fields of a WithdrawalActivity and sends clicks on
 * four views to that activity's single onViewClicked handler. The constructor finds each view by
 * resource id in the source hierarchy and assigns it to a field of the target. For each clickable
 * view it keeps a private reference so that unbind can detach the listener later. unbind may run
 * once: it nulls the target's fields and its own, and a second call throws.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.example.library.BandCardEditText;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private WithdrawalActivity target;

  /**
   * The same view is also stored in target.llBankCardType, but this private copy is what unbind
   * uses to remove the listener.
   */
  private View llBankCardTypeView;

  /**
   * The submit, payee and Alipay views are not stored on the target, so these fields are the only
   * references left for detaching their listeners.
   */
  private View submitView;

  private View tvPayeeView;

  private View tvAlipayView;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTips1 = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'mTips1'", TextView.class);
    target.mTips2 = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'mTips2'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.llAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankCardType = Utils.findRequiredViewAsType(source, R.id.et_bank_card_type, "field 'etBankCardType'", TextView.class);
    // A single lookup serves both the field and the click listener, and castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_bank_card_type, "field 'llBankCardType' and method 'onViewClicked'");
    target.llBankCardType = Utils.castView(view, R.id.ll_bank_card_type, "field 'llBankCardType'", LinearLayout.class);
    llBankCardTypeView = view;
    // Every listener here calls the same onViewClicked, so the handler has to tell the views apart
    // by the id of v; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", BandCardEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // Only a click handler is bound for submit, and no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payee, "method 'onViewClicked'");
    tvPayeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onViewClicked'");
    tvAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling this.target, so the fields can still be cleared
    // and a repeat call sees null and throws.
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTips1 = null;
    target.mTips2 = null;
    target.etUser = null;
    target.etName = null;
    target.etMoney = null;
    target.llAli = null;
    target.llBank = null;
    target.etBankName = null;
    target.etBankCardType = null;
    target.llBankCardType = null;
    target.etBankCard = null;
    target.tvTitle = null;
    target.tvSymbol = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvAmount = null;
    target.tvIntegral = null;

    // Removing the listeners drops the anonymous listeners, which hold the captured final target.
    llBankCardTypeView.setOnClickListener(null);
    llBankCardTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    tvPayeeView.setOnClickListener(null);
    tvPayeeView = null;
    tvAlipayView.setOnClickListener(null);
    tvAlipayView = null;
  }
}
