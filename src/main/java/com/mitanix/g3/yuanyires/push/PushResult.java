package com.mitanix.g3.yuanyires.push;

/**
 * The reply of the JPush push API.
 */
public class PushResult {
}
