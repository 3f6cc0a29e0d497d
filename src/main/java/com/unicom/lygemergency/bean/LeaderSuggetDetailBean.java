/*
 * Gson target for one leader instruction in detail. Its data object holds the instruction's id,
 * event id, issuer, date, content and isZD flag. It also holds two nested lists: forward or urge
 * records, and attachments with names and URLs.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 领导批示详情：内容、附件、转办/督促记录
 */
public class LeaderSuggetDetailBean {
    private int resultCode;
    private String resultMessage;
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String eventId;
        private Object instructionUser;
        private String instructionDate;
        private String content;
        /**
         * isZD is Object here, while LeaderSuggetBean types it as String; a JSON number would
         * arrive as a Double.
         */
        private Object isZD;
        /**
         * Gson leaves either list null when the reply omits it, so check for null before
         * iterating.
         */
        private List<LeaderForwardListBeans> leaderForwardList;
        private List<AttachmentListBeans> attachmentList;

        public String getPid() {
            return pid;
        }

        public String getEventId() {
            return eventId;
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

        public Object getIsZD() {
            return isZD;
        }

        public List<LeaderForwardListBeans> getLeaderForwardList() {
            return leaderForwardList;
        }

        public List<AttachmentListBeans> getAttachmentList() {
            return attachmentList;
        }

        public static class LeaderForwardListBeans {
            private String realName;
            private String createTime;
            private String type;
            /**
             * orgName is Object, so it may be null, a string or another JSON type, and needs a
             * type check before use.
             */
            private Object orgName;

            public String getRealName() {
                return realName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getType() {
                return type;
            }

            public Object getOrgName() {
                return orgName;
            }
        }

        /**
         * Unlike the attachment class in FeedbackHistoryBean, both fields here are String, so the
         * URL can be used directly.
         */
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
