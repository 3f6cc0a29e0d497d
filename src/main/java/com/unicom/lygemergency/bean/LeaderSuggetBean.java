/*
 * Gson target for an event's leader instructions. Each row holds the id, issuer, date, content,
 * read status and isZD flag, read only through getters.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 事件的领导批示列表
 */
public class LeaderSuggetBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        /**
         * Object, so the issuer may arrive as a string, a JSON object (which Gson turns into a
         * map) or null; callers check the type.
         */
        private Object instructionUser;
        private String instructionDate;
        private String content;
        private String readStatus;
        private String isZD;

        public String getPid() {
            return pid;
        }

        public Object getInstructionUser() {
            return instructionUser;
        }

        public String getInstructionDate() {
            return instructionDate;
        }

        public String getContent() {
            return content;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public String getIsZD() {
            return isZD;
        }
    }
}
