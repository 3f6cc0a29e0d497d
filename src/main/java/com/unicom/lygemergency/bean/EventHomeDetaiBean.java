/*
 * Gson target for one event's detail reply: a result code and a single data object. That object
 * holds the event's id, status, dates, type text, plan id, reporter and address.
 */
package com.unicom.lygemergency.bean;

/**
 * One event's detail; responseLevel is the zero-based level ("0".."3"), "" or null.
 */
public class EventHomeDetaiBean {
    private int resultCode;
    private DataBeans data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String title;
        private String eventStatus;
        private String happenedDate;
        private String typeCodeStr;
        /**
         * Declared Object so Gson accepts a string, a number or null here. A JSON string arrives
         * as a String and a JSON number as a Double, e.g. "0" stays "0" while 0 becomes 0.0.
         * Callers must check the type before reading the level.
         */
        private Object responseLevel;
        private String planId;
        private String reportOrgName;
        private String reportUserName;
        private String addrDetail;
        private String eventDescribe;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getEventStatus() {
            return eventStatus;
        }

        public String getHappenedDate() {
            return happenedDate;
        }

        public String getTypeCodeStr() {
            return typeCodeStr;
        }

        public Object getResponseLevel() {
            return responseLevel;
        }

        public String getPlanId() {
            return planId;
        }

        public String getReportOrgName() {
            return reportOrgName;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public String getEventDescribe() {
            return eventDescribe;
        }
    }
}
