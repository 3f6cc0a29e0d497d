/*
 * Models one task's detail in a single flat DataBeans that holds the fields of every task type
 * side by side. These are the general fields (liable organisations, creation time, content,
 * taskType), the notification fields, the inspection fields, the rectification fields and an
 * attachment list. Nothing here ties a group of fields to a taskType value, so the reader must
 * decide which group to show. Fields the reply omits stay null.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 任务详情，各任务类型的字段
 */
public class TaskManagerNewBean {
    private int resultCode;
    private String resultMessage;
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String liableOrgStr;
        private String createTime;
        private String content;
        private String taskType;
        private String notificationDate;
        private String notificationObject;
        private String notificationContent;
        private String inspectObject;
        private String illegalFact;
        private String instructRectificationAcceptedBy;
        private String rectificationPerson;
        private String rectificationContent;
        /**
         * Unlike the other dates, rectificationDate is typed Object, so check its runtime type
         * before use.
         */
        private Object rectificationDate;
        /**
         * May be null or empty; each entry pairs a file name with its URL.
         */
        private List<AttachmentListBeans> attachmentList;

        public DataBeans() {
        }

        public String getLiableOrgStr() {
            return liableOrgStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getNotificationDate() {
            return notificationDate;
        }

        public String getNotificationObject() {
            return notificationObject;
        }

        public String getNotificationContent() {
            return notificationContent;
        }

        public String getInspectObject() {
            return inspectObject;
        }

        public String getIllegalFact() {
            return illegalFact;
        }

        public String getInstructRectificationAcceptedBy() {
            return instructRectificationAcceptedBy;
        }

        public String getRectificationPerson() {
            return rectificationPerson;
        }

        public String getRectificationContent() {
            return rectificationContent;
        }

        public Object getRectificationDate() {
            return rectificationDate;
        }

        public List<AttachmentListBeans> getAttachmentList() {
            return attachmentList;
        }

        public static class AttachmentListBeans {
            private String fileName;
            private String attachmentUrl;

            public String getFileName() {
                return fileName;
            }

            public String getAttachmentUrl() {
                return attachmentUrl;
            }
        }
    }
}
