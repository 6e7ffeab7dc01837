/*
 * Singleton access to the private "g3_sys" SharedPreferences file, tied to the current application
 * Context. Writes use apply, so they show in memory at once and reach disk in the background.
 */
package com.mitanix.g3.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitanix.g3.G3Application;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class SysSharePres {
    private static SysSharePres instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SysSharePres(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("g3_sys", Context.MODE_PRIVATE);
    }

    public static synchronized SysSharePres getInstance() {
        // Rebuilt whenever the application Context differs from the one held. It must not be
        // called before G3Application exists, because opening preferences on a null Context
        // throws.
        if (instance == null || instance.context != G3Application.getContext()) {
            instance = new SysSharePres(G3Application.getContext());
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key gives null, which RetrofitUtil treats as no token.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
