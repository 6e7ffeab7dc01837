package com.mitanix.g3.yuanyires.meta.resp;

import java.util.List;

/**
 * One page of a list.
 */
public class BaseRespForList<T> {
    public List<T> data;
    public int pageNo;
}
