/*
 * Factory shortcuts that create empty HashMap or androidx ArrayMap instances with the key and
 * value types inferred.
 */
package com.mitanix.g3.framework.collect;

import androidx.collection.ArrayMap;

import java.util.HashMap;

public class Maps {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }

    public static <K, V> ArrayMap<K, V> newArrayMap() {
        return new ArrayMap<>();
    }
}
