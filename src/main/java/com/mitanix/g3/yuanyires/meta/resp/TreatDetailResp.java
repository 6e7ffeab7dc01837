/*
 * Declares an empty response type that carries no data at all.
 */
package com.mitanix.g3.yuanyires.meta.resp;

public class TreatDetailResp {
}
