/*
 * Keeps an in-memory dictionary of entries, each with a group id, an entry id and a name. The
 * table is read lazily from the asset file on the first call of any method; insert swaps whole
 * groups, query and queryDict scan the table in order, and the named helpers fix the group for
 * common lookups. Every read or write of the table goes through a method synchronized on the
 * class.
 */
package com.mitanix.g3.yuanyires.database;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary the app keeps: entries by group (groupid), first read from assets/dict.json and
 * replaced group by group by what insert() is given (e.g. the backend's dictionary call).
 */
public class DictUtil {
    private static List<Dict> table;

    /**
     * The file is read once; later calls return the same list, which insert then edits in place.
     */
    private static synchronized List<Dict> table() {
        if (table == null) {
            table = AssetData.readList("dict.json", new TypeToken<List<Dict>>() {}.getType());
        }
        return table;
    }

    public static synchronized void insert(List<Dict> list) {
        List<Dict> all = table();
        for (Dict dict : list) {
            // Walks backward so that removing index i does not shift entries not yet checked.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(all.get(i).groupid, dict.groupid)) {
                    all.remove(i);
                }
            }
        }
        // Every group named in the new list is cleared first, so a group ends with exactly the
        // entries given; e.g. three old "article" entries given two new ones leave those two. A
        // group that repeats in the new list is simply cleared again.
        all.addAll(list);
    }

    public static synchronized List<Dict> query(String group) {
        List<Dict> result = new ArrayList<>();
        for (Dict dict : table()) {
            if (TextUtils.equals(group, dict.groupid)) {
                result.add(dict);
            }
        }
        return result;
    }

    /**
     * When several entries share a group and id, the first one in table order is returned.
     */
    public static synchronized Dict queryDict(String group, String dictid) {
        for (Dict dict : table()) {
            if (TextUtils.equals(group, dict.groupid) && TextUtils.equals(dictid, dict.dictid)) {
                return dict;
            }
        }
        return null;
    }

    public static String queryName(String group, String dictid) {
        Dict dict = queryDict(group, dictid);
        // A missing entry gives "" rather than null, so callers can show the result directly.
        return dict == null ? "" : dict.dictname;
    }

    /**
     * The entries of a group named by a comma-separated id list, in its order; null for no ids.
     */
    public static List<Dict> queryDictList(String ids, String group) {
        // Ids with no entry are skipped, e.g. "1, 9" where only 1 exists gives one entry.
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        List<Dict> result = new ArrayList<>();
        for (String id : ids.split(",")) {
            Dict dict = queryDict(group, id.trim());
            if (dict != null) {
                result.add(dict);
            }
        }
        return result;
    }

    public static List<Dict> queryArticleList() {
        return query("article");
    }

    public static List<Dict> queryArticleList(String ids) {
        List<Dict> list = queryDictList(ids, "article");
        // The null returned for no ids becomes an empty list here.
        return list == null ? new ArrayList<Dict>() : list;
    }

    public static List<Dict> queryIntegral() {
        return query("integral");
    }

    public static List<Dict> queryIntegralTypeList() {
        return query("integralType");
    }

    public static List<Dict> queryTransactionTypeList() {
        return query("transactionType");
    }

    public static Dict queryBankCard(String dictid) {
        return queryDict("bankCard", dictid);
    }
}
