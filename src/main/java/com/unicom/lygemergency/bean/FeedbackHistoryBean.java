/*
 * Gson target for a task's feedback history. Each row is one unit's feedback with its time,
 * content, status and a nested list of attachments.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 任务的反馈记录（各单位）
 */
public class FeedbackHistoryBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String time;
        private String orgName;
        private String content;
        /**
         * Object lets Gson take a number, a string or null; a JSON number arrives as a Double,
         * e.g. 1 becomes 1.0.
         */
        private Object status;
        private List<AttachmentListBeans> attachmentList;

        public String getTime() {
            return time;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getContent() {
            return content;
        }

        public Object getStatus() {
            return status;
        }

        public List<AttachmentListBeans> getAttachmentList() {
            return attachmentList;
        }

        public static class AttachmentListBeans {
            /**
             * pid and attachmentUrl are Object for the same reason; only fileName is typed as
             * String.
             */
            private Object pid;
            private Object attachmentUrl;
            private String fileName;

            public Object getPid() {
                return pid;
            }

            public Object getAttachmentUrl() {
                return attachmentUrl;
            }

            public String getFileName() {
                return fileName;
            }
        }
    }
}
