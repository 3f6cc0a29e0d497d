/*
 * Models one mission's detail reply: DataBeans holds the receive status, text, creating
 * organisation and creation time, plus two nested lists, feedback entries and attachments. Each
 * attachment pairs a file name with a URL, and each feedback entry has a name, a time, text and an
 * untyped attachmentIds value. At top level only data has a getter; resultCode and resultMessage
 * are held but not exposed.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 事件任务详情：任务内容、附件、反馈记录
 */
public class MytaskDetailBean {
    private int resultCode;
    private String resultMessage;
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String receiveStatus;
        private String content;
        private String createOrgName;
        private String createTime;
        /**
         * Either list may be null when the reply omits it, so check it before iterating.
         */
        private List<FeedbackListBeans> feedbackList;
        private List<AttachmentListBeans> attachmentList;

        public String getReceiveStatus() {
            return receiveStatus;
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

        public List<FeedbackListBeans> getFeedbackList() {
            return feedbackList;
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

        public static class FeedbackListBeans {
            private String realName;
            private String createTime;
            private String content;
            /**
             * This is typed as Object, so its runtime shape depends on how the reply is mapped;
             * check the type before casting.
             */
            private Object attachmentIds;

            public String getRealName() {
                return realName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public Object getAttachmentIds() {
                return attachmentIds;
            }
        }
    }
}
