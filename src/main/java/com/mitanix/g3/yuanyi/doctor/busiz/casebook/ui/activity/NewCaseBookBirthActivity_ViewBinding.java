/*
 * Wires the views of a birth-record form in NewCaseBookBirthActivity into that activity's fields,
 * and later clears them again. A constructor finds each view by resource id under a root view,
 * checks its type and stores it in the matching field of the target. unbind then sets the same
 * fields to null and drops the target. The binding keeps the target between those two calls, so
 * unbind must follow construction and can succeed only once.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.yuanyi.doctor.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and call unbind when
 * its views should no longer be referenced.
 */
public class NewCaseBookBirthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is non-null from construction until the first
   * unbind, and unbind uses null here to detect a repeated call.
   */
  private NewCaseBookBirthActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set; otherwise the lookups below find nothing and throw.
   */
  public NewCaseBookBirthActivity_ViewBinding(NewCaseBookBirthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, which lets a caller search a view other than the window's
   * decor view; the root must contain every id looked up below.
   */
  public NewCaseBookBirthActivity_ViewBinding(NewCaseBookBirthActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id, throws IllegalStateException if
    // no view has it, and also throws if the view is not of the given class. The quoted field text
    // names the field in that error message. One missing id therefore stops binding part-way,
    // leaving earlier fields set and later ones unset.
    target.tvStar1 = Utils.findRequiredViewAsType(source, R.id.tv_star1, "field 'tvStar1'", TextView.class);
    // Rows are bound as LinearLayout; if a layout uses another container type for one of these
    // ids, the cast check fails at bind time rather than later in the activity.
    target.llBirthCount = Utils.findRequiredViewAsType(source, R.id.ll_birth_count, "field 'llBirthCount'", LinearLayout.class);
    target.tvStar2 = Utils.findRequiredViewAsType(source, R.id.tv_star2, "field 'tvStar2'", TextView.class);
    target.llBirthDate = Utils.findRequiredViewAsType(source, R.id.ll_birth_date, "field 'llBirthDate'", LinearLayout.class);
    target.tvStar3 = Utils.findRequiredViewAsType(source, R.id.tv_star3, "field 'tvStar3'", TextView.class);
    target.llBirthMethod = Utils.findRequiredViewAsType(source, R.id.ll_birth_method, "field 'llBirthMethod'", LinearLayout.class);
    target.llBirthBabyWeight = Utils.findRequiredViewAsType(source, R.id.ll_birth_baby_weight, "field 'llBirthBabyWeight'", LinearLayout.class);
    target.llPregnancyTime = Utils.findRequiredViewAsType(source, R.id.ll_pregnancy_time, "field 'llPregnancyTime'", LinearLayout.class);
    target.llBeforePregnancyWeight = Utils.findRequiredViewAsType(source, R.id.ll_before_pregnancy_weight, "field 'llBeforePregnancyWeight'", LinearLayout.class);
    target.llAfterPregnancyWeight = Utils.findRequiredViewAsType(source, R.id.ll_after_pregnancy_weight, "field 'llAfterPregnancyWeight'", LinearLayout.class);
    target.llFirstPregnancyTime = Utils.findRequiredViewAsType(source, R.id.ll_first_pregnancy_time, "field 'llFirstPregnancyTime'", LinearLayout.class);
    target.llSecondPregnancyTime = Utils.findRequiredViewAsType(source, R.id.ll_second_pregnancy_time, "field 'llSecondPregnancyTime'", LinearLayout.class);
    target.llPregnancyPosition = Utils.findRequiredViewAsType(source, R.id.ll_pregnancy_position, "field 'llPregnancyPosition'", LinearLayout.class);
    target.llVaginalSideCut = Utils.findRequiredViewAsType(source, R.id.ll_vaginal_side_cut, "field 'llVaginalSideCut'", LinearLayout.class);
    target.llThePerineumTear = Utils.findRequiredViewAsType(source, R.id.ll_the_perineum_tear, "field 'llThePerineumTear'", LinearLayout.class);
    target.llPregnancyUrine = Utils.findRequiredViewAsType(source, R.id.ll_pregnancy_urine, "field 'llPregnancyUrine'", LinearLayout.class);
    target.llPostpartumUrine = Utils.findRequiredViewAsType(source, R.id.ll_postpartum_urine, "field 'llPostpartumUrine'", LinearLayout.class);
    target.llRestoreSexual = Utils.findRequiredViewAsType(source, R.id.ll_restore_sexual, "field 'llRestoreSexual'", LinearLayout.class);
    target.llLochia = Utils.findRequiredViewAsType(source, R.id.ll_lochia, "field 'llLochia'", LinearLayout.class);
    target.llMenstruationRecovery = Utils.findRequiredViewAsType(source, R.id.ll_menstruation_recovery, "field 'llMenstruationRecovery'", LinearLayout.class);
    target.llReturnDate = Utils.findRequiredViewAsType(source, R.id.ll_return_date, "field 'llReturnDate'", LinearLayout.class);
    // Eighteen ImageView fields follow; each looks up its own id, so the order of these
    // assignments has no effect on the result.
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
    target.ivArrow4 = Utils.findRequiredViewAsType(source, R.id.iv_arrow4, "field 'ivArrow4'", ImageView.class);
    target.ivArrow5 = Utils.findRequiredViewAsType(source, R.id.iv_arrow5, "field 'ivArrow5'", ImageView.class);
    target.ivArrow6 = Utils.findRequiredViewAsType(source, R.id.iv_arrow6, "field 'ivArrow6'", ImageView.class);
    target.ivArrow7 = Utils.findRequiredViewAsType(source, R.id.iv_arrow7, "field 'ivArrow7'", ImageView.class);
    // ivArrow18 is bound between ivArrow7 and ivArrow8; because each lookup is independent, moving
    // it would not change which view any field receives.
    target.ivArrow18 = Utils.findRequiredViewAsType(source, R.id.iv_arrow18, "field 'ivArrow18'", ImageView.class);
    target.ivArrow8 = Utils.findRequiredViewAsType(source, R.id.iv_arrow8, "field 'ivArrow8'", ImageView.class);
    target.ivArrow9 = Utils.findRequiredViewAsType(source, R.id.iv_arrow9, "field 'ivArrow9'", ImageView.class);
    target.ivArrow10 = Utils.findRequiredViewAsType(source, R.id.iv_arrow10, "field 'ivArrow10'", ImageView.class);
    target.ivArrow11 = Utils.findRequiredViewAsType(source, R.id.iv_arrow11, "field 'ivArrow11'", ImageView.class);
    target.ivArrow12 = Utils.findRequiredViewAsType(source, R.id.iv_arrow12, "field 'ivArrow12'", ImageView.class);
    target.ivArrow13 = Utils.findRequiredViewAsType(source, R.id.iv_arrow13, "field 'ivArrow13'", ImageView.class);
    target.ivArrow14 = Utils.findRequiredViewAsType(source, R.id.iv_arrow14, "field 'ivArrow14'", ImageView.class);
    target.ivArrow15 = Utils.findRequiredViewAsType(source, R.id.iv_arrow15, "field 'ivArrow15'", ImageView.class);
    target.ivArrow16 = Utils.findRequiredViewAsType(source, R.id.iv_arrow16, "field 'ivArrow16'", ImageView.class);
    target.ivArrow17 = Utils.findRequiredViewAsType(source, R.id.iv_arrow17, "field 'ivArrow17'", ImageView.class);
    // Eighteen TextView fields with underscore names follow; they are bound the same way as the
    // camel-case fields above and are cleared in the same order in unbind.
    target.tv_birth_count = Utils.findRequiredViewAsType(source, R.id.tv_birth_count, "field 'tv_birth_count'", TextView.class);
    target.tv_birth_date = Utils.findRequiredViewAsType(source, R.id.tv_birth_date, "field 'tv_birth_date'", TextView.class);
    target.tv_birth_method = Utils.findRequiredViewAsType(source, R.id.tv_birth_method, "field 'tv_birth_method'", TextView.class);
    target.tv_birth_baby_weight = Utils.findRequiredViewAsType(source, R.id.tv_birth_baby_weight, "field 'tv_birth_baby_weight'", TextView.class);
    target.tv_pregnancy_time = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_time, "field 'tv_pregnancy_time'", TextView.class);
    target.tv_before_pregnancy_weight = Utils.findRequiredViewAsType(source, R.id.tv_before_pregnancy_weight, "field 'tv_before_pregnancy_weight'", TextView.class);
    target.tv_after_pregnancy_weight = Utils.findRequiredViewAsType(source, R.id.tv_after_pregnancy_weight, "field 'tv_after_pregnancy_weight'", TextView.class);
    target.tv_first_pregnancy_time = Utils.findRequiredViewAsType(source, R.id.tv_first_pregnancy_time, "field 'tv_first_pregnancy_time'", TextView.class);
    target.tv_second_pregnancy_time = Utils.findRequiredViewAsType(source, R.id.tv_second_pregnancy_time, "field 'tv_second_pregnancy_time'", TextView.class);
    target.tv_pregnancy_position = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_position, "field 'tv_pregnancy_position'", TextView.class);
    target.tv_vaginal_side_cut = Utils.findRequiredViewAsType(source, R.id.tv_vaginal_side_cut, "field 'tv_vaginal_side_cut'", TextView.class);
    target.tv_the_perineum_tear = Utils.findRequiredViewAsType(source, R.id.tv_the_perineum_tear, "field 'tv_the_perineum_tear'", TextView.class);
    target.tv_pregnancy_urine = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_urine, "field 'tv_pregnancy_urine'", TextView.class);
    target.tv_postpartum_urine = Utils.findRequiredViewAsType(source, R.id.tv_postpartum_urine, "field 'tv_postpartum_urine'", TextView.class);
    target.tv_restore_sexual = Utils.findRequiredViewAsType(source, R.id.tv_restore_sexual, "field 'tv_restore_sexual'", TextView.class);
    target.tv_lochia = Utils.findRequiredViewAsType(source, R.id.tv_lochia, "field 'tv_lochia'", TextView.class);
    target.tv_menstruation_recovery = Utils.findRequiredViewAsType(source, R.id.tv_menstruation_recovery, "field 'tv_menstruation_recovery'", TextView.class);
    target.tv_return_date = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tv_return_date'", TextView.class);
    // The submit control must be a SuperButton from the com.allen.library package; a plain Button
    // under this id would fail the type check.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
  }

  /**
   * Releases every view reference taken by the constructor so the activity no longer points at the
   * views after this call.
   */
  @Override
  public void unbind() {
    // Copies the field to a local first so the target can be cleared before the per-field nulling
    // below while that nulling still has the activity to write to.
    NewCaseBookBirthActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must call unbind at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the view fields means that if this method runs again, the
    // guard above stops it even though the activity itself still exists.
    this.target = null;

    // Every field assigned in the constructor is set back to null here; a field added to one list
    // must be added to the other, or that view stays referenced after unbind.
    target.tvStar1 = null;
    target.llBirthCount = null;
    target.tvStar2 = null;
    target.llBirthDate = null;
    target.tvStar3 = null;
    target.llBirthMethod = null;
    target.llBirthBabyWeight = null;
    target.llPregnancyTime = null;
    target.llBeforePregnancyWeight = null;
    target.llAfterPregnancyWeight = null;
    target.llFirstPregnancyTime = null;
    target.llSecondPregnancyTime = null;
    target.llPregnancyPosition = null;
    target.llVaginalSideCut = null;
    target.llThePerineumTear = null;
    target.llPregnancyUrine = null;
    target.llPostpartumUrine = null;
    target.llRestoreSexual = null;
    target.llLochia = null;
    target.llMenstruationRecovery = null;
    target.llReturnDate = null;
    target.ivArrow1 = null;
    target.ivArrow2 = null;
    target.ivArrow3 = null;
    target.ivArrow4 = null;
    target.ivArrow5 = null;
    target.ivArrow6 = null;
    target.ivArrow7 = null;
    target.ivArrow18 = null;
    target.ivArrow8 = null;
    target.ivArrow9 = null;
    target.ivArrow10 = null;
    target.ivArrow11 = null;
    target.ivArrow12 = null;
    target.ivArrow13 = null;
    target.ivArrow14 = null;
    target.ivArrow15 = null;
    target.ivArrow16 = null;
    target.ivArrow17 = null;
    target.tv_birth_count = null;
    target.tv_birth_date = null;
    target.tv_birth_method = null;
    target.tv_birth_baby_weight = null;
    target.tv_pregnancy_time = null;
    target.tv_before_pregnancy_weight = null;
    target.tv_after_pregnancy_weight = null;
    target.tv_first_pregnancy_time = null;
    target.tv_second_pregnancy_time = null;
    target.tv_pregnancy_position = null;
    target.tv_vaginal_side_cut = null;
    target.tv_the_perineum_tear = null;
    target.tv_pregnancy_urine = null;
    target.tv_postpartum_urine = null;
    target.tv_restore_sexual = null;
    target.tv_lochia = null;
    target.tv_menstruation_recovery = null;
    target.tv_return_date = null;
    // After this line all fifty-eight bound fields are null, so activity code touching any of them
    // after unbind sees null rather than a stale view.
    target.btnSubmit = null;
  }
}
