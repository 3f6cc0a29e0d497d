/*
 * Models one notice's detail: title, creation time, creating organisation, body text and a list of
 * attachments. Each attachment here is given only as a pid and a file name, with no URL.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 通知公告详情
 */
public class NoticeDetailResp {
    private int resultCode;
    private String resultMessage;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String createTime;
        private String createOrgName;
        private String content;
        /**
         * May be null or empty when the reply omits attachments, so guard before looping.
         */
        private List<TaskAttachmentListBean> taskAttachmentList;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateOrgName() {
            return createOrgName;
        }

        public String getContent() {
            return content;
        }

        public List<TaskAttachmentListBean> getTaskAttachmentList() {
            return taskAttachmentList;
        }

        public static class TaskAttachmentListBean {
            private String pid;
            private String fileName;

            public String getPid() {
                return pid;
            }

            public String getFileName() {
                return fileName;
            }
        }
    }
}
