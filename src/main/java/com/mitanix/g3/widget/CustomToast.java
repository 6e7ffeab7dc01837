/*
 * Shows short or long toasts using the application context from G3Application, so no Activity is
 * needed; a null or empty message, or a missing context, is skipped without a toast.
 */
package com.mitanix.g3.widget;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitanix.g3.G3Application;

public class CustomToast {

    public static void shortShow(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void longShow(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg) || G3Application.getContext() == null) {
            return;
        }
        Toast.makeText(G3Application.getContext(), msg, duration).show();
    }
}
