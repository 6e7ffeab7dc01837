package com.mitanix.g3.yuanyi.doctor.util;

import android.app.Notification;
import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The unread count on the launcher icon; with a notification, through that notification.
 */
public class BadgerUtil {

    public static void addBadger(Context context, int count, Notification notification) {
        if (notification != null) {
            ShortcutBadger.applyNotification(context, notification, count);
        } else if (count > 0) {
            ShortcutBadger.applyCount(context, count);
        } else {
            ShortcutBadger.removeCount(context);
        }
    }
}
