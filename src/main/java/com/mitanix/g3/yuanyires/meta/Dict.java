package com.mitanix.g3.yuanyires.meta;

import java.io.Serializable;

/**
 * An entry of a dictionary group (titles, departments, labels...).
 */
public class Dict implements Serializable {
    public String dictid;
    public String dictname;
    public String groupid;

    public Dict() {
    }

    public Dict(String dictid, String dictname) {
        this.dictid = dictid;
        this.dictname = dictname;
    }

    public String getDictname() {
        return dictname;
    }
}
