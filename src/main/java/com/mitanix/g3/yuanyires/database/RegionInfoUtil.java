/*
 * Keeps one process-wide list of region rows in a static field and answers code-to-name lookups
 * against it. table() loads the list from the asset only on first use, and every later call reuses
 * it until insert() replaces it. All methods are synchronized on the class, so a lazy load, a
 * replacement and a scan never overlap. insert() stores its own copy of the list, and queryAll()
 * hands out a copy, so changes callers make to their lists never reach the table.
 */
package com.mitanix.g3.yuanyires.database;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mitanix.g3.yuanyires.meta.RegionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The region table: one row per county with its city and province, first read from
 * assets/region.json, replaced by insert().
 */
public class RegionInfoUtil {
    /**
     * Null until table() or insert() first runs. If insert() runs before any read, the asset is
     * never read.
     */
    private static List<RegionInfo> table;

    private static synchronized List<RegionInfo> table() {
        if (table == null) {
            // If this read returns null, the field stays null and the next call reads the asset
            // again.
            table = AssetData.readList("region.json", new TypeToken<List<RegionInfo>>() {}.getType());
        }
        return table;
    }

    public static synchronized List<RegionInfo> queryAll() {
        return new ArrayList<>(table());
    }

    public static synchronized void insert(List<RegionInfo> list) {
        table = new ArrayList<>(list);
    }

    public static synchronized String queryProvince(String code) {
        for (RegionInfo info : table()) {
            // First match wins. Many rows share a province, so the scan stops at the first one.
            // TextUtils.equals treats two nulls as equal, so a null code matches the first row
            // whose province_code is null.
            if (TextUtils.equals(code, info.province_code)) {
                return info.province_name;
            }
        }
        // When no row matches, the result is the empty string, never null.
        return "";
    }

    public static synchronized String queryCity(String code) {
        for (RegionInfo info : table()) {
            if (TextUtils.equals(code, info.city_code)) {
                return info.city_name;
            }
        }
        return "";
    }

    public static synchronized String queryCounty(String code) {
        for (RegionInfo info : table()) {
            if (TextUtils.equals(code, info.county_code)) {
                return info.county_name;
            }
        }
        return "";
    }
}
