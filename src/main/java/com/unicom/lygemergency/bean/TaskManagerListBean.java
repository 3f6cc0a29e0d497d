/*
 * Holds a list of tasks; each task has a pid, text, a liable-organisation string and three status
 * strings: exStatus, readStatus and missionStatus.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 事件的全部任务（交派方）
 */
public class TaskManagerListBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String content;
        private String liableOrgStr;
        /**
         * The three status fields are plain strings, so compare them with equals and treat null as
         * its own case.
         */
        private String exStatus;
        private String readStatus;
        private String missionStatus;

        public String getPid() {
            return pid;
        }

        public String getContent() {
            return content;
        }

        public String getLiableOrgStr() {
            return liableOrgStr;
        }

        public String getExStatus() {
            return exStatus;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public String getMissionStatus() {
            return missionStatus;
        }
    }
}
