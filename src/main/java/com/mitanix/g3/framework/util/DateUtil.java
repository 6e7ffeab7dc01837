/*
 * Formats epoch milliseconds and re-formats date strings with SimpleDateFormat in the default
 * locale. A new formatter is made on each call.
 */
package com.mitanix.g3.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String parseLongDate(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Re-formats a date string; one that doesn't parse is returned as it is.
     */
    public static String parseStringDate(String date, String fromFormat, String toFormat) {
        if (date == null) {
            return null;
        }
        try {
            // parse(String) reads from the start and may ignore trailing text, so a value with
            // extra time text still parses under a date-only fromFormat.
            Date d = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            // A value that doesn't fit fromFormat comes back exactly as given, not reformatted.
            return date;
        }
    }

    public static String convertDateString(String date, String fromFormat, String toFormat) {
        // Alias of parseStringDate with the same results, including null for null.
        return parseStringDate(date, fromFormat, toFormat);
    }
}
