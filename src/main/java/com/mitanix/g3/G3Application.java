package com.mitanix.g3;

import android.app.Application;
import android.content.Context;

/**
 * The application; getContext() gives it to code without a Context of its own.
 */
public class G3Application extends Application {
    private static G3Application context;

    public G3Application() {
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
