package com.mitanix.g3.util;

import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateJodaUtils {
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter[] FORMATS = {
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"),
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"),
            DateTimeFormat.forPattern("yyyy-MM-dd"),
            DateTimeFormat.forPattern("yyyy-MM"),
    };

    /**
     * Parses a server time: epoch milliseconds, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
     * "yyyy-MM-dd", "yyyy-MM" or ISO 8601. Null when it is none of them.
     */
    public static DateTime getDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String s = time.trim();
        if (s.matches("\\d{10,}")) {
            return new DateTime(Long.parseLong(s));
        }
        for (DateTimeFormatter f : FORMATS) {
            try {
                return f.parseDateTime(s);
            } catch (IllegalArgumentException ignored) {
            }
        }
        try {
            return DateTime.parse(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Today at the given "HH:mm" (or "HH:mm:ss").
     */
    public static DateTime getDateTimeByTime(String time) {
        return LocalTime.parse(time.trim()).toDateTimeToday();
    }

    /**
     * The label of a day of week, 1 (Monday) to 7 (Sunday).
     */
    public static String getDay(int dayOfWeek) {
        return DAYS[dayOfWeek - 1];
    }
}
