/*
 * Wires a HomeFrag to its inflated layout. The constructor looks up each required child view by
 * id, casts it to the field's type and stores it on the fragment. It also attaches a debounced
 * click listener to six of those views, and each one forwards to the fragment's
 * onViewClicked(View). The six clickable views are also kept in this object so that unbind can
 * detach their listeners. unbind reverses the work only once: it nulls every bound field and
 * listener, and a second call throws IllegalStateException because target is already cleared.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class HomeFrag_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. The constructor sets it and unbind nulls it, and
   * unbind treats null as the marker that the bindings are already cleared.
   */
  private HomeFrag target;

  /**
   * Kept only so unbind can remove the click listener set on home_msg. The other *View fields
   * below follow the same pattern for their views.
   */
  private View homeMsgView;

  private View copyIvView;

  private View btnQrcodeView;

  private View houseTipIvView;

  private View ivScanView;

  private View doctorTitleTvView;

  /**
   * Must run on the UI thread after the layout is inflated. Utils.findRequiredView throws if any
   * id is missing from source, so a layout without one of these views fails here instead of with a
   * later NullPointerException.
   */
  @UiThread
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.house_number_tv, "field 'houseNumberTv'", TextView.class);
    // Clickable views are first fetched as a plain View. The same reference is then cast into the
    // typed field and also stored for unbinding. The description string names both the field and
    // the method, for the error message.
    view = Utils.findRequiredView(source, R.id.home_msg, "field 'homeMsg' and method 'onViewClicked'");
    target.homeMsg = Utils.castView(view, R.id.home_msg, "field 'homeMsg'", ImageView.class);
    homeMsgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every listener passes the clicked
    // view, so the fragment's single handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeMsgBadge = Utils.findRequiredViewAsType(source, R.id.home_msg_badge, "field 'homeMsgBadge'", ImageView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.copy_iv, "field 'copyIv' and method 'onViewClicked'");
    target.copyIv = Utils.castView(view, R.id.copy_iv, "field 'copyIv'", ImageView.class);
    copyIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "field 'btnQrcode' and method 'onViewClicked'");
    target.btnQrcode = Utils.castView(view, R.id.btn_qrcode, "field 'btnQrcode'", ImageButton.class);
    btnQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'doctorNameTv'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.house_tip_iv, "field 'houseTipIv' and method 'onViewClicked'");
    target.houseTipIv = Utils.castView(view, R.id.house_tip_iv, "field 'houseTipIv'", ImageView.class);
    houseTipIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // doctorTitleTv is a TextView, yet it is clickable too and goes to the same handler as the
    // image views.
    view = Utils.findRequiredView(source, R.id.doctor_title_tv, "field 'doctorTitleTv' and method 'onViewClicked'");
    target.doctorTitleTv = Utils.castView(view, R.id.doctor_title_tv, "field 'doctorTitleTv'", TextView.class);
    doctorTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // servicesStatusCb is bound without any listener from this class.
    target.servicesStatusCb = Utils.findRequiredViewAsType(source, R.id.services_status_cb, "field 'servicesStatusCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrag target = this.target;
    // A second unbind throws instead of silently passing, because target is the only record of
    // whether the bindings are still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings count as released even if a later step throws.
    this.target = null;

    target.houseNumberTv = null;
    target.homeMsg = null;
    target.homeMsgBadge = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mSmartRefreshLayout = null;
    target.copyIv = null;
    target.ultraViewpager = null;
    target.btnQrcode = null;
    target.doctorNameTv = null;
    target.collapsingToolbarLayout = null;
    target.houseTipIv = null;
    target.ivScan = null;
    target.doctorTitleTv = null;
    target.servicesStatusCb = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // nulled just above. Detaching them drops the anonymous listeners' references to the fragment.
    homeMsgView.setOnClickListener(null);
    homeMsgView = null;
    copyIvView.setOnClickListener(null);
    copyIvView = null;
    btnQrcodeView.setOnClickListener(null);
    btnQrcodeView = null;
    houseTipIvView.setOnClickListener(null);
    houseTipIvView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    doctorTitleTvView.setOnClickListener(null);
    doctorTitleTvView = null;
  }
}
