/*
 * Holds the caller's task list; each entry has a taskExecuteId, two status strings (executeStatus
 * and status), the task title, pname and an end time.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 我的任务列表
 */
public class TaskReceiveBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Shares its name with the taskExecuteId field that OATaskFeedbackParam serializes into
         * the feedback JSON.
         */
        private String taskExecuteId;
        private String executeStatus;
        private String status;
        private String taskTitle;
        private String pname;
        private String endTime;

        public String getTaskExecuteId() {
            return taskExecuteId;
        }

        public String getExecuteStatus() {
            return executeStatus;
        }

        public String getStatus() {
            return status;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getPname() {
            return pname;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
