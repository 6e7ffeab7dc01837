/*
 * Reuses SingleDialog's list and arguments, and only moves the window: full width, at the bottom
 * of the screen.
 */
package com.mitanix.g3.yuanyires.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.ArrayList;

/**
 * SingleDialog as a full-width sheet at the bottom of the screen, the title optional.
 */
public class Single2Dialog extends SingleDialog {

    /**
     * A null title hides the title row, since SingleDialog hides it when TextUtils.isEmpty(title).
     */
    public static Single2Dialog getInstance(ArrayList<Dict> dicts) {
        return getInstance(null, dicts);
    }

    public static Single2Dialog getInstance(String title, ArrayList<Dict> dicts) {
        Single2Dialog dialog = new Single2Dialog();
        dialog.setArguments(args(title, dicts));
        return dialog;
    }

    /**
     * Overridden only to return Single2Dialog, so chained calls keep this type.
     */
    @Override
    public Single2Dialog setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    protected int getWidth() {
        // Passed unchanged to window.setLayout in BaseDialog.onStart.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
