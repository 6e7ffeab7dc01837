/*
 * Identifies a conversation together with a uid and a did through three public string fields with
 * no defaults.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class ConversationReq {
    /**
     * conversationId : 9d7c022d-5b95-4e06-b2e7-1a5db1f6a051
     * uid : 0d96af13-8f65-49dc-8136-0221a2aa791d
     * did : ec07ded0-8537-45c3-8a31-e226e462ecf1
     */

    public String conversationId;
    public String uid;
    public String did;
}
