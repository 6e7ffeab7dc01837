/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class KnowledgelikeReq {
}
