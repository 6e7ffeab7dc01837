package com.mitanix.g3.yuanyires.meta;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A department: the big (parent) one and, when set, the small one within it. Equal by the big one.
 */
public class DepInfo implements Serializable {
    public String dept_big_id;
    public String dept_big_name;
    public String dept_small_id;
    public String dept_small_name;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DepInfo)) {
            return false;
        }
        return TextUtils.equals(dept_big_id, ((DepInfo) o).dept_big_id);
    }

    @Override
    public int hashCode() {
        return dept_big_id == null ? 0 : dept_big_id.hashCode();
    }
}
