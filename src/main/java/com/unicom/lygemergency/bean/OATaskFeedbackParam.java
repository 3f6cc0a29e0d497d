/*
 * Builds the body of an OA task feedback submission. Callers fill content, attachment,
 * operationer, taskExecuteId, publish status and phone through setters, and toString turns the
 * object into JSON with Gson.
 */
package com.unicom.lygemergency.bean;

import com.google.gson.Gson;

/**
 * OA 任务反馈参数，toString() 给出提交的 JSON
 */
public class OATaskFeedbackParam {
    private String feedbackContent;
    private String feedbackAttachment;
    private String operationer;
    private String taskExecuteId;
    private String publishStatus;
    private String operationPhone;

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setFeedbackAttachment(String feedbackAttachment) {
        this.feedbackAttachment = feedbackAttachment;
    }

    public void setOperationer(String operationer) {
        this.operationer = operationer;
    }

    public void setTaskExecuteId(String taskExecuteId) {
        this.taskExecuteId = taskExecuteId;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setOperationPhone(String operationPhone) {
        this.operationPhone = operationPhone;
    }

    @Override
    public String toString() {
        // Keys follow the field names, so renaming a field changes the JSON sent; under Gson's
        // default settings, fields left null are dropped.
        return new Gson().toJson(this);
    }
}
