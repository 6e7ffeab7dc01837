/*
 * Response wrapping a list of Dict entries that starts empty rather than null.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.ArrayList;
import java.util.List;

public class DictResp {
    public List<Dict> dictlist = new ArrayList<>();
}
