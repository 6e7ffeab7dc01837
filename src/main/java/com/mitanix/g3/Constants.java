/*
 * Builds ordered code-to-label maps for pickers: weekdays, work segments and follow-up item
 * statuses. A LinkedHashMap keeps insertion order as display order.
 */
package com.mitanix.g3;

import com.mitanix.g3.util.DateJodaUtils;

import java.util.LinkedHashMap;

public class Constants {

    /**
     * Day codes "1".."7" (Monday first, as Joda's day of week) to their labels.
     */
    public static LinkedHashMap<String, String> getWeek() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Codes 1 to 7 are exactly the range DateJodaUtils.getDay indexes, since it reads
        // DAYS[dayOfWeek - 1].
        for (int i = 1; i <= 7; i++) {
            map.put(String.valueOf(i), DateJodaUtils.getDay(i));
        }
        return map;
    }

    public static LinkedHashMap<String, String> getWorkSegment() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("1", "上午");
        map.put("2", "下午");
        map.put("3", "全天");
        return map;
    }

    /**
     * Status codes "0" to "2" in display order. A new map is built on every call, so callers may
     * change it freely.
     */
    public static LinkedHashMap<String, String> getFollowUpItemStatusMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("0", "未开始");
        map.put("1", "已完成");
        map.put("2", "已逾期");
        return map;
    }
}
