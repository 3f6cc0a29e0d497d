/*
 * Models expert suggestions for an event: data wraps a records list, and each record gives the
 * expert's name, the proposal date, the text and a list of attachments, each with a file name and
 * a URL.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 事件的专家建议
 */
public class SuggestBean {
    private int resultCode;
    private String resultMessage;
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        /**
         * May be null when the reply has no records, so guard before iterating.
         */
        private List<RecordsBeans> records;

        public List<RecordsBeans> getRecords() {
            return records;
        }

        public static class RecordsBeans {
            private String expertName;
            private String proposeDate;
            private String content;
            /**
             * Null or empty when a suggestion has no files; each entry pairs a display name with
             * its URL.
             */
            private List<AttachmentListBeans> attachmentList;

            public String getExpertName() {
                return expertName;
            }

            public String getProposeDate() {
                return proposeDate;
            }

            public String getContent() {
                return content;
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
}
