/*
 * Holds the supervision records of a task; each record has a creation time, creator, creating
 * organisation, a liable-party string, text and a list of attachments.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 任务的督办记录
 */
public class SuperviseListBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String createTime;
        private String createBy;
        private String createOrg;
        /**
         * liableStr is a single string, not a list.
         */
        private String liableStr;
        private String content;
        /**
         * Attachment carries only a file name, so an entry can be listed, but this type gives no
         * URL or id for fetching it.
         */
        private List<Attachment> attachmentVos;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateOrg() {
            return createOrg;
        }

        public String getLiableStr() {
            return liableStr;
        }

        public String getContent() {
            return content;
        }

        public List<Attachment> getAttachmentVos() {
            return attachmentVos;
        }

        public static class Attachment {
            private String fileName;

            public String getFileName() {
                return fileName;
            }
        }
    }
}
