/*
 * Has no members at all; every instance is identical.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class IncomeListReq {
}
