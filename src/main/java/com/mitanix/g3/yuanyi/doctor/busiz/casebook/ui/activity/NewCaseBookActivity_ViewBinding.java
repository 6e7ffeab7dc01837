/*
 * Binds the views of NewCaseBookActivity's layout into the activity's fields, then clears them
 * again. The constructor finds each id under a root view and casts it to the field's type. unbind
 * nulls the same fields and detaches the target, so each binder instance can be unbound only once.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.yuanyi.doctor.R;

/**
 * Implements butterknife's Unbinder, so whoever holds this binder can release the views through
 * that interface.
 */
public class NewCaseBookActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind uses that null to detect a second call.
   */
  private NewCaseBookActivity target;

  public NewCaseBookActivity_ViewBinding(NewCaseBookActivity target) {
    // Searches from the window's decor view, so any id in the activity's window is found. The
    // content view must already be set, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class. The quoted text names the field in that error.
   */
  public NewCaseBookActivity_ViewBinding(NewCaseBookActivity target, View source) {
    this.target = target;

    target.tvRelatives = Utils.findRequiredViewAsType(source, R.id.tv_relatives, "field 'tvRelatives'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    target.tvStar1 = Utils.findRequiredViewAsType(source, R.id.tv_star1, "field 'tvStar1'", TextView.class);
    target.tvArrow1 = Utils.findRequiredViewAsType(source, R.id.tv_arrow1, "field 'tvArrow1'", ImageView.class);
    target.llRelatives = Utils.findRequiredViewAsType(source, R.id.ll_relatives, "field 'llRelatives'", LinearLayout.class);
    target.tvStar2 = Utils.findRequiredViewAsType(source, R.id.tv_star2, "field 'tvStar2'", TextView.class);
    target.tvArrow2 = Utils.findRequiredViewAsType(source, R.id.tv_arrow2, "field 'tvArrow2'", ImageView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvStar3 = Utils.findRequiredViewAsType(source, R.id.tv_star3, "field 'tvStar3'", TextView.class);
    target.tvArrow3 = Utils.findRequiredViewAsType(source, R.id.tv_arrow3, "field 'tvArrow3'", ImageView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvStar4 = Utils.findRequiredViewAsType(source, R.id.tv_star4, "field 'tvStar4'", TextView.class);
    target.tvArrow4 = Utils.findRequiredViewAsType(source, R.id.tv_arrow4, "field 'tvArrow4'", ImageView.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewCaseBookActivity target = this.target;
    // A second call throws rather than passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder itself stops holding the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. This list has to
    // match the fields assigned in the constructor.
    target.tvRelatives = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.btnSubmit = null;
    target.tvStar1 = null;
    target.tvArrow1 = null;
    target.llRelatives = null;
    target.tvStar2 = null;
    target.tvArrow2 = null;
    target.llName = null;
    target.tvStar3 = null;
    target.tvArrow3 = null;
    target.llSex = null;
    target.tvStar4 = null;
    target.tvArrow4 = null;
    target.llAge = null;
    target.rv = null;
  }
}
