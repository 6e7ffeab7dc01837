/*
 * Builds and shows a two-button alert dialog in one call.
 */
package com.mitanix.g3.yuanyires.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain alert dialogs.
 */
public class DialogCompat {

    /**
     * Both buttons call listener, with BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public static AlertDialog showConfirm(Context context, String msg, String positive, String negative,
                                          DialogInterface.OnClickListener listener, boolean cancelable) {
        // One listener serves both buttons, told apart by its which argument. show() displays the
        // dialog and returns it, so the caller can dismiss it later. With cancelable false, the
        // back key and touches outside do not close it.
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, listener)
                .setCancelable(cancelable)
                .show();
    }
}
