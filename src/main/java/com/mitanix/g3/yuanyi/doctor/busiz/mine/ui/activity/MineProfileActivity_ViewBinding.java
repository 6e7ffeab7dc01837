/*
 * Binds the profile screen's views by id into the activity's fields and routes clicks on every row
 * except the phone row to onViewClicked. It keeps its own reference to each clickable view so that
 * unbind can detach the listeners and clear the activity's fields.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;

public class MineProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MineProfileActivity target;

  private View avatarStvView;
  private View nameStvView;
  private View hospitalStvView;
  private View departTilView;
  private View addressStvView;
  private View titleStvView;
  private View goodatStvView;
  private View profileStvView;
  private View myCodeStvView;

  @UiThread
  public MineProfileActivity_ViewBinding(MineProfileActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineProfileActivity_ViewBinding(final MineProfileActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming this field and method if the id is absent from the
    // layout. castView then checks that the view is a SuperTextView.
    view = Utils.findRequiredView(source, R.id.avatar_stv, "field 'avatarStv' and method 'onViewClicked'");
    target.avatarStv = Utils.castView(view, R.id.avatar_stv, "field 'avatarStv'", SuperTextView.class);
    avatarStvView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // processed, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_stv, "field 'nameStv' and method 'onViewClicked'");
    target.nameStv = Utils.castView(view, R.id.name_stv, "field 'nameStv'", SuperTextView.class);
    nameStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone row gets only a typed lookup, with no click listener and no saved view reference.
    target.phonenumStv = Utils.findRequiredViewAsType(source, R.id.phonenum_stv, "field 'phonenumStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.hospital_stv, "field 'hospitalStv' and method 'onViewClicked'");
    target.hospitalStv = Utils.castView(view, R.id.hospital_stv, "field 'hospitalStv'", SuperTextView.class);
    hospitalStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.depart_til, "field 'departTil' and method 'onViewClicked'");
    target.departTil = Utils.castView(view, R.id.depart_til, "field 'departTil'", SuperTextView.class);
    departTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_stv, "field 'addressStv' and method 'onViewClicked'");
    target.addressStv = Utils.castView(view, R.id.address_stv, "field 'addressStv'", SuperTextView.class);
    addressStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_stv, "field 'titleStv' and method 'onViewClicked'");
    target.titleStv = Utils.castView(view, R.id.title_stv, "field 'titleStv'", SuperTextView.class);
    titleStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodat_stv, "field 'goodatStv' and method 'onViewClicked'");
    target.goodatStv = Utils.castView(view, R.id.goodat_stv, "field 'goodatStv'", SuperTextView.class);
    goodatStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_stv, "field 'profileStv' and method 'onViewClicked'");
    target.profileStv = Utils.castView(view, R.id.profile_stv, "field 'profileStv'", SuperTextView.class);
    profileStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_code_stv, "field 'myCodeStv' and method 'onViewClicked'");
    target.myCodeStv = Utils.castView(view, R.id.my_code_stv, "field 'myCodeStv'", SuperTextView.class);
    myCodeStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineProfileActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.avatarStv = null;
    target.nameStv = null;
    target.phonenumStv = null;
    target.hospitalStv = null;
    target.departTil = null;
    target.addressStv = null;
    target.titleStv = null;
    target.goodatStv = null;
    target.profileStv = null;
    target.myCodeStv = null;

    // Each stored view has its listener removed before the reference is dropped, so no click can
    // reach the activity afterwards.
    avatarStvView.setOnClickListener(null);
    avatarStvView = null;
    nameStvView.setOnClickListener(null);
    nameStvView = null;
    hospitalStvView.setOnClickListener(null);
    hospitalStvView = null;
    departTilView.setOnClickListener(null);
    departTilView = null;
    addressStvView.setOnClickListener(null);
    addressStvView = null;
    titleStvView.setOnClickListener(null);
    titleStvView = null;
    goodatStvView.setOnClickListener(null);
    goodatStvView = null;
    profileStvView.setOnClickListener(null);
    profileStvView = null;
    myCodeStvView.setOnClickListener(null);
    myCodeStvView = null;
  }
}
