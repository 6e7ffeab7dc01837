/*
 * Wires CaseBookAty's @BindView fields to real views and releases them again. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor looks up
 * each id under the given source view, checks its type, and assigns it to the matching field.
 * unbind then clears the target and every field. ButterKnife.bind(this) in CaseBookAty relies on
 * this type to fill its 23 SuperTextView rows and the root_tag container.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;

public class CaseBookAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private CaseBookAty target;

  @UiThread
  public CaseBookAty_ViewBinding(CaseBookAty target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseBookAty_ViewBinding(CaseBookAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted field name appears in that message to show which binding
    // failed.
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", SuperTextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", SuperTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", SuperTextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", SuperTextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", SuperTextView.class);
    target.birthNum = Utils.findRequiredViewAsType(source, R.id.birthNum, "field 'birthNum'", SuperTextView.class);
    target.childbirth = Utils.findRequiredViewAsType(source, R.id.childbirth, "field 'childbirth'", SuperTextView.class);
    target.deliveryMode = Utils.findRequiredViewAsType(source, R.id.deliveryMode, "field 'deliveryMode'", SuperTextView.class);
    target.childWeight = Utils.findRequiredViewAsType(source, R.id.childWeight, "field 'childWeight'", SuperTextView.class);
    target.pregMonth = Utils.findRequiredViewAsType(source, R.id.pregMonth, "field 'pregMonth'", SuperTextView.class);
    target.bmWeight = Utils.findRequiredViewAsType(source, R.id.bmWeight, "field 'bmWeight'", SuperTextView.class);
    target.amWeight = Utils.findRequiredViewAsType(source, R.id.amWeight, "field 'amWeight'", SuperTextView.class);
    target.firstStage = Utils.findRequiredViewAsType(source, R.id.firstStage, "field 'firstStage'", SuperTextView.class);
    target.secondStage = Utils.findRequiredViewAsType(source, R.id.secondStage, "field 'secondStage'", SuperTextView.class);
    target.fetus = Utils.findRequiredViewAsType(source, R.id.fetus, "field 'fetus'", SuperTextView.class);
    target.isCutting = Utils.findRequiredViewAsType(source, R.id.isCutting, "field 'isCutting'", SuperTextView.class);
    target.tear = Utils.findRequiredViewAsType(source, R.id.tear, "field 'tear'", SuperTextView.class);
    target.pregMicturition = Utils.findRequiredViewAsType(source, R.id.pregMicturition, "field 'pregMicturition'", SuperTextView.class);
    target.birthMicturition = Utils.findRequiredViewAsType(source, R.id.birthMicturition, "field 'birthMicturition'", SuperTextView.class);
    target.isSex = Utils.findRequiredViewAsType(source, R.id.isSex, "field 'isSex'", SuperTextView.class);
    target.isLochia = Utils.findRequiredViewAsType(source, R.id.isLochia, "field 'isLochia'", SuperTextView.class);
    target.isMenses = Utils.findRequiredViewAsType(source, R.id.isMenses, "field 'isMenses'", SuperTextView.class);
    target.mensesDate = Utils.findRequiredViewAsType(source, R.id.mensesDate, "field 'mensesDate'", SuperTextView.class);
    // rootTag is the container that initView and toggleEdit walk, and its children are the rows
    // bound above.
    target.rootTag = Utils.findRequiredViewAsType(source, R.id.root_tag, "field 'rootTag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CaseBookAty target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.relation = null;
    target.nickName = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.birthNum = null;
    target.childbirth = null;
    target.deliveryMode = null;
    target.childWeight = null;
    target.pregMonth = null;
    target.bmWeight = null;
    target.amWeight = null;
    target.firstStage = null;
    target.secondStage = null;
    target.fetus = null;
    target.isCutting = null;
    target.tear = null;
    target.pregMicturition = null;
    target.birthMicturition = null;
    target.isSex = null;
    target.isLochia = null;
    target.isMenses = null;
    target.mensesDate = null;
    target.rootTag = null;
  }
}
