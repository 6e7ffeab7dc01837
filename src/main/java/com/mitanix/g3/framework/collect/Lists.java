/*
 * Builds a mutable ArrayList from varargs. No arguments gives an empty list that can still be
 * added to.
 */
package com.mitanix.g3.framework.collect;

import java.util.ArrayList;
import java.util.Collections;

public class Lists {

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        ArrayList<E> list = new ArrayList<>();
        Collections.addAll(list, elements);
        return list;
    }
}
