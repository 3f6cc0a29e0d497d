/*
 * Holds a result code and a list of mission entries; each entry carries a pid, the mission text,
 * the creating organisation, a creation time and two status strings.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * Missions of an event for the caller's unit, with that unit's receive and read status.
 */
public class MyTaskListBean {
    private int resultCode;
    private List<DataBeans> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String content;
        private String createOrgName;
        private String createTime;
        /**
         * receiveStatus and readStatus are plain strings and nothing here parses them; compare
         * them with equals and handle null when a key is missing.
         */
        private String receiveStatus;
        private String readStatus;

        public String getPid() {
            return pid;
        }

        public String getContent() {
            return content;
        }

        public String getCreateOrgName() {
            return createOrgName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public String getReadStatus() {
            return readStatus;
        }
    }
}
