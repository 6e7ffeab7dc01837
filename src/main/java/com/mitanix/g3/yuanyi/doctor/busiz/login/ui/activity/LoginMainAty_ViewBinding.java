/*
 * Connects LoginMainAty's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor finds each id under the given root view, casts it to the
 * field's type and stores it on the target; the eight clickable ids also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Those eight clickable views are
 * kept in this object's own fields so unbind can detach their listeners. unbind nulls the target's
 * fields and clears the listeners, and a second call throws.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.widget.CounterView;
import com.mitanix.g3.yuanyi.doctor.R;

public class LoginMainAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private LoginMainAty target;

  public LoginMainAty_ViewBinding(LoginMainAty aty) {
    // Uses the window's decor view as the root, so the activity's content view must be set first;
    // LoginMainAty calls setContentView before ButterKnife.bind.
    this(aty, aty.getWindow().getDecorView());
  }

  public LoginMainAty_ViewBinding(final LoginMainAty target, View view) {
    this.target = target;

    View view1;
    // findRequiredView throws when the id is missing, with the description string in the message,
    // so a layout without any of these ids fails at bind time rather than later.
    view1 = Utils.findRequiredView(view, R.id.sms_login, "field 'smsLoginTv' and method 'onViewClicked'");
    target.smsLoginTv = Utils.castView(view1, R.id.sms_login, "field 'smsLoginTv'", TextView.class);
    // Kept only so unbind can remove the listener.
    smsLoginView = view1;
    // The debouncing listener ignores a further click arriving before the main thread has finished
    // the current one, so a quick double tap does not run onViewClicked twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.account_login, "field 'accountLoginTv' and method 'onViewClicked'");
    target.accountLoginTv = Utils.castView(view1, R.id.account_login, "field 'accountLoginTv'", TextView.class);
    accountLoginView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that only change appearance get a field but no listener.
    target.smsLoginUnderlineView = Utils.findRequiredView(view, R.id.sms_login_underline, "field 'smsLoginUnderlineView'");
    target.accountLoginUnderlineView = Utils.findRequiredView(view, R.id.account_login_underline, "field 'accountLoginUnderlineView'");
    target.phoneNumberEt = Utils.findRequiredViewAsType(view, R.id.phone_number, "field 'phoneNumberEt'", EditText.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(view, R.id.sms_code, "field 'smsCodeEt'", EditText.class);
    view1 = Utils.findRequiredView(view, R.id.counter_btn, "field 'counterBtn' and method 'onViewClicked'");
    target.counterBtn = Utils.castView(view1, R.id.counter_btn, "field 'counterBtn'", CounterView.class);
    counterBtnView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.accountEt = Utils.findRequiredViewAsType(view, R.id.account, "field 'accountEt'", EditText.class);
    target.passwdEt = Utils.findRequiredViewAsType(view, R.id.passwd, "field 'passwdEt'", EditText.class);
    target.passwdStatusCb = Utils.findRequiredViewAsType(view, R.id.psw_status, "field 'passwdStatusCb'", CheckBox.class);
    view1 = Utils.findRequiredView(view, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view1, R.id.login_btn, "field 'loginBtn'", SuperButton.class);
    loginBtnView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.smsLayout = Utils.findRequiredView(view, R.id.sms_layout, "field 'smsLayout'");
    target.accountLayout = Utils.findRequiredView(view, R.id.account_layout, "field 'accountLayout'");
    target.licenseCb = Utils.findRequiredViewAsType(view, R.id.license_cb, "field 'licenseCb'", CheckBox.class);

    // The next four views have no field on the target; the local references are their only handle
    // for unbind.
    view1 = Utils.findRequiredView(view, R.id.weixin_login, "method 'onViewClicked'");
    weixinLoginView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.register, "method 'onViewClicked'");
    registerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.forgot_passwd, "method 'onViewClicked'");
    forgotPasswdView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.license_tv, "method 'onViewClicked'");
    licenseTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target before the rest makes any later unbind hit the null check and throw.
    LoginMainAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any LoginMainAty code touching these fields would dereference null.
    target.smsLoginTv = null;
    target.accountLoginTv = null;
    target.smsLoginUnderlineView = null;
    target.accountLoginUnderlineView = null;
    target.phoneNumberEt = null;
    target.smsCodeEt = null;
    target.counterBtn = null;
    target.accountEt = null;
    target.passwdEt = null;
    target.passwdStatusCb = null;
    target.loginBtn = null;
    target.smsLayout = null;
    target.accountLayout = null;
    target.licenseCb = null;

    // Removing listeners stops clicks from reaching a target whose fields are now null.
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
    counterBtnView.setOnClickListener(null);
    counterBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgotPasswdView.setOnClickListener(null);
    forgotPasswdView = null;
    licenseTvView.setOnClickListener(null);
    licenseTvView = null;
  }

  private View smsLoginView;
  private View accountLoginView;
  private View counterBtnView;
  private View loginBtnView;
  private View weixinLoginView;
  private View registerView;
  private View forgotPasswdView;
  private View licenseTvView;
}
