/*
 * Writes info and error lines to Android's Log. A null message prints as "null" through
 * String.valueOf.
 */
package com.mitanix.g3.framework.util.log;

import android.util.Log;

/**
 * Logs tagged with the caller's class name.
 */
public class LogUtil {

    public static void i(Object caller, String msg) {
        Log.i(tag(caller), String.valueOf(msg));
    }

    public static void e(Object caller, String msg) {
        Log.e(tag(caller), String.valueOf(msg));
    }

    private static String tag(Object caller) {
        if (caller == null) {
            return "G3";
        }
        // A Class passed as caller is used directly, so static code can pass its own class.
        Class<?> c = caller instanceof Class ? (Class<?>) caller : caller.getClass();
        String name = c.getSimpleName();
        // Anonymous classes have an empty simple name, so they fall back to the full class name.
        return name.isEmpty() ? c.getName() : name;
    }
}
