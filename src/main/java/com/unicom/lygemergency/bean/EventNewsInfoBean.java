/*
 * Gson target for an event's follow-up reports. Each report has creation and event dates, content,
 * author name, reporting unit and attachments.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * Follow-up reports of an event, newest first; "attachments" is a comma list of attachment ids or "".
 */
public class EventNewsInfoBean {
    private int resultCode;
    private List<DataBeans> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String createTime;
        private String eventDate;
        private String content;
        private String recordByUserName;
        private String reportOrg;
        /**
         * Typed Object because the value may be a string or null, and a JSON string arrives as a
         * String. After a null check, splitting on commas gives the ids: "a,b" gives two, while ""
         * gives one empty string, not zero.
         */
        private Object attachments;

        public String getCreateTime() {
            return createTime;
        }

        public String getEventDate() {
            return eventDate;
        }

        public String getContent() {
            return content;
        }

        public String getRecordByUserName() {
            return recordByUserName;
        }

        public String getReportOrg() {
            return reportOrg;
        }

        public Object getAttachments() {
            return attachments;
        }
    }
}
