/*
 * The Application subclass. G3Application's constructor runs first, then this instance is also
 * kept for getSingleton as its own type.
 */
package com.mitanix.g3;

public class WApplication extends G3Application {
    private static WApplication singleton;

    public WApplication() {
        singleton = this;
    }

    public static WApplication getSingleton() {
        return singleton;
    }
}
