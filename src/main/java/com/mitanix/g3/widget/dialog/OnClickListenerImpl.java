package com.mitanix.g3.widget.dialog;

import android.content.DialogInterface;

/**
 * A dialog button listener: the positive button goes to onPositiveClick, any other to
 * onNegativeClick. Override what is needed.
 */
public class OnClickListenerImpl implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onPositiveClick(dialog);
        } else {
            onNegativeClick(dialog);
        }
    }

    public void onPositiveClick(DialogInterface dialog) {
    }

    public void onNegativeClick(DialogInterface dialog) {
    }
}
