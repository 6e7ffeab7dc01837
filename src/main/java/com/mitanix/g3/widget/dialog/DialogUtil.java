/*
 * Builds and shows alert dialogs and returns them so callers can dismiss them. The three kinds are
 * a one-button confirm, a single-choice list, and a call prompt for the number in
 * R.string.g3_service_tel.
 */
package com.mitanix.g3.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.mitanix.g3.R;

public class DialogUtil {

    public static AlertDialog showSureAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .show();
    }

    public static AlertDialog dialogForSingle(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        // The listener's which argument is the index of the tapped item in items.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .show();
    }

    /**
     * Asks, then opens the dialer with the service number.
     */
    public static AlertDialog callServer(Activity activity) {
        String tel = activity.getString(R.string.g3_service_tel);
        // ACTION_DIAL only fills in the dialer and needs no call permission; the user still places
        // the call. The null negative listener just closes the dialog.
        return new AlertDialog.Builder(activity)
                .setMessage("拨打客服电话 " + tel + "？")
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel))))
                .show();
    }
}
