/*
 * Wraps one private sessionId. The one-argument constructor sets it at creation, while the
 * no-argument constructor leaves it null until setSessionId is called.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

/**
 * 网络会话信息
 */
public class SessionInfoReq {

    private String sessionId;

    public SessionInfoReq(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionInfoReq() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
