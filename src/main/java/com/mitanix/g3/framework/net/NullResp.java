package com.mitanix.g3.framework.net;

/**
 * An empty payload: the reply of calls that return nothing, and an empty request.
 */
public class NullResp {
}
