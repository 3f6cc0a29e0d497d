/*
 * Collects a task feedback's fields through setters and serialises the whole object to JSON in
 * toString.
 */
package com.unicom.lygemergency.bean;

import com.google.gson.Gson;

/**
 * 事件任务反馈参数，toString() 给出提交的 JSON
 */
public class AddFeedBackBean {
    private String content;
    private String missionId;
    private String attachmentIds;
    private String realName;
    private String terminalType;

    public void setContent(String content) {
        this.content = content;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setAttachmentIds(String attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    @Override
    public String toString() {
        // A new Gson writes each field under its own name. Fields never set stay null, and Gson
        // leaves them out by default.
        return new Gson().toJson(this);
    }
}
