/*
 * Gathers eventId, type, nodeId and orgId through setters, and toString renders them as JSON with
 * Gson.
 */
package com.unicom.lygemergency.bean;

import com.google.gson.Gson;

/**
 * 转办/督促提交的内容；toString() 给出发送的 JSON
 */
public class SendDisposBean {
    private String eventId;
    private String type;
    private String nodeId;
    private String orgId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public String toString() {
        // Fields left unset stay null, and Gson's default settings leave them out of the JSON.
        return new Gson().toJson(this);
    }
}
