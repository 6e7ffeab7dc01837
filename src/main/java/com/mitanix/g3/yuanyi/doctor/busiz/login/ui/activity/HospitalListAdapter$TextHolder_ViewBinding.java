/*
 * Binds the row's item_name_tv view into the holder's itemNameTv field and clears that field again
 * on unbind, so the holder is only referenced between binding and unbinding.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class HospitalListAdapter$TextHolder_ViewBinding implements Unbinder {
    private HospitalListAdapter.TextHolder target;

    public HospitalListAdapter$TextHolder_ViewBinding(HospitalListAdapter.TextHolder target, View source) {
        this.target = target;

        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HospitalListAdapter.TextHolder target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNameTv = null;
    }
}
