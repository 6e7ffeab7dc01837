/*
 * Links a TextHolder to its row view by looking up the required item_cb CheckBox into itemCb, and
 * unlinks it on unbind.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class IncomeTypeAdapter$TextHolder_ViewBinding implements Unbinder {
    private IncomeTypeAdapter.TextHolder target;

    public IncomeTypeAdapter$TextHolder_ViewBinding(IncomeTypeAdapter.TextHolder target, View source) {
        this.target = target;

        target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    }

    @Override
    public void unbind() {
        IncomeTypeAdapter.TextHolder target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCb = null;
    }
}
