/*
 * Connects PayeeActivity to its views. The constructor looks up the five bound fields by id and
 * routes clicks on the bank type row, the submit button and the payee entry to the activity's
 * single onViewClicked(View), which tells them apart by id. unbind clears the fields and the three
 * listeners, and throws if called twice.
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

public class PayeeActivity_ViewBinding implements Unbinder {
  private PayeeActivity target;

  private View llBankCardTypeView;

  private View submitView;

  private View tvPayeeView;

  public PayeeActivity_ViewBinding(PayeeActivity target) {
    // The activity window's decor view is the lookup root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public PayeeActivity_ViewBinding(final PayeeActivity target, View source) {
    this.target = target;

    View view;
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankCardType = Utils.findRequiredViewAsType(source, R.id.et_bank_card_type, "field 'etBankCardType'", TextView.class);
    // The bank type row is both a field and a click target, so one lookup serves both and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_bank_card_type, "field 'llBankCardType' and method 'onViewClicked'");
    target.llBankCardType = Utils.castView(view, R.id.ll_bank_card_type, "field 'llBankCardType'", LinearLayout.class);
    llBankCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", BandCardEditText.class);
    // submit and tv_payee have no fields; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    // Each listener is debouncing, dropping rapid repeat clicks, and passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payee, "method 'onViewClicked'");
    tvPayeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.llBank = null;
    target.etBankName = null;
    target.etBankCardType = null;
    target.llBankCardType = null;
    target.etBankCard = null;

    llBankCardTypeView.setOnClickListener(null);
    llBankCardTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    tvPayeeView.setOnClickListener(null);
    tvPayeeView = null;
  }
}
