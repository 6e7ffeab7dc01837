/*
 * Static input checks. The two emptiness checks show their message through CustomToast and return
 * true when they fail, so a caller can stop at once on a true result.
 */
package com.mitanix.g3.widget;

import android.text.TextUtils;

/**
 * Input checks that show their message when they fail.
 */
public class CheckUtil {

    public static boolean isEmpty(String value, String msg) {
        // Whitespace-only input counts as empty too: "   " trims to "" and fails.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            CustomToast.shortShow(msg);
            return true;
        }
        return false;
    }

    public static boolean isNUll(Object value, String msg) {
        if (value == null) {
            CustomToast.shortShow(msg);
            return true;
        }
        return false;
    }

    /**
     * 6 to 12 letters or digits.
     */
    public static boolean isValidePsw(String psw) {
        return psw != null && psw.matches("[A-Za-z0-9]{6,12}");
    }
}
