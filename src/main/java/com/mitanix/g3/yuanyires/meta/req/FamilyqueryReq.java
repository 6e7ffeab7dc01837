/*
 * Declares an empty request type with no fields or methods.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class FamilyqueryReq {
}
