// Stand-in for JPush's JPushInterface (the push service can't be had here): keeps the alias, tags and push time the app sets, in memory, so they can be read back.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean initialized;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static Set<Integer> pushDays;
    private static int pushStartHour = 0;
    private static int pushEndHour = 23;

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = tags == null ? Collections.<String>emptySet() : new HashSet<>(tags);
    }

    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    public static synchronized void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        if (startHour < 0 || startHour > 23 || endHour < 0 || endHour > 23) {
            return;
        }
        pushDays = weekDays == null ? null : new HashSet<>(weekDays);
        pushStartHour = startHour;
        pushEndHour = endHour;
    }

    public static synchronized Set<Integer> getPushDays() {
        return pushDays == null ? null : Collections.unmodifiableSet(pushDays);
    }

    public static synchronized int getPushStartHour() {
        return pushStartHour;
    }

    public static synchronized int getPushEndHour() {
        return pushEndHour;
    }
}
