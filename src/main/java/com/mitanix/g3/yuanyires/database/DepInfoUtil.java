package com.mitanix.g3.yuanyires.database;

import com.google.gson.reflect.TypeToken;
import com.mitanix.g3.yuanyires.meta.DepInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The department table: one row per department (dept_big_*) or sub-department (dept_small_*),
 * first read from assets/dept.json, replaced by insert().
 */
public class DepInfoUtil {
    private static List<DepInfo> table;

    public static synchronized List<DepInfo> queryAll() {
        if (table == null) {
            table = AssetData.readList("dept.json", new TypeToken<List<DepInfo>>() {}.getType());
        }
        return new ArrayList<>(table);
    }

    public static synchronized void insert(List<DepInfo> list) {
        table = new ArrayList<>(list);
    }
}
