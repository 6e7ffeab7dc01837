/*
 * Wires an InviteAty's avatar field and its four click targets to views found under a root view,
 * and undoes that wiring on unbind. Every click target forwards to the same onViewClicked, which
 * switches on the view id. The clickable views are kept in fields so unbind can detach their
 * listeners, and unbind may run once per binding.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.mitanix.g3.yuanyi.doctor.R;

public class InviteAty_ViewBinding implements Unbinder {
  private InviteAty target;

  private View inviteRuleTv;
  private View inviteQqTv;
  private View inviteWechatTv;
  private View inviteSmsTv;

  public InviteAty_ViewBinding(InviteAty target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InviteAty_ViewBinding(final InviteAty target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent under source, naming the field or method in the
    // message.
    target.avatarCiv = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'avatarCiv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.invite_rule_tv, "method 'onViewClicked'");
    inviteRuleTv = view;
    // Debouncing drops further clicks until the one just handled has been posted through, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_qq_tv, "method 'onViewClicked'");
    inviteQqTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_wechat_tv, "method 'onViewClicked'");
    inviteWechatTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_sms_tv, "method 'onViewClicked'");
    inviteSmsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteAty target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarCiv = null;

    inviteRuleTv.setOnClickListener(null);
    inviteRuleTv = null;
    inviteQqTv.setOnClickListener(null);
    inviteQqTv = null;
    inviteWechatTv.setOnClickListener(null);
    inviteWechatTv = null;
    inviteSmsTv.setOnClickListener(null);
    inviteSmsTv = null;
  }
}
