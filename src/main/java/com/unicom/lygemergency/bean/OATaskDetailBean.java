/*
 * Models an OA task detail reply in three parts under DataBean: the task itself, its feedback
 * records and its supervision records. Both record lists use the same IcrTaskRecordBean type,
 * which has fields for both feedback and supervision content and attachments. Within one list,
 * some of those fields may therefore be empty. Of the types here, only IcrTaskRecordBean
 * implements Serializable, so only its records can go through Java serialization.
 */
package com.unicom.lygemergency.bean;

import java.io.Serializable;
import java.util.List;

/**
 * OA 任务详情：任务、反馈记录、督办记录
 */
public class OATaskDetailBean {
    private int resultCode;
    private String resultMessage;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private IcrTaskBean icrTask;
        private List<IcrTaskRecordBean> icrTaskRecord;
        /**
         * Uses the same record type as icrTaskRecord; the two lists differ only in which key of
         * the reply fills them.
         */
        private List<IcrTaskRecordBean> supervise;

        public IcrTaskBean getIcrTask() {
            return icrTask;
        }

        public List<IcrTaskRecordBean> getIcrTaskRecord() {
            return icrTaskRecord;
        }

        public List<IcrTaskRecordBean> getSupervise() {
            return supervise;
        }

        public static class IcrTaskBean {
            private String taskTitle;
            private String pname;
            private String createTime;
            private String startTime;
            private String endTime;
            private String publisherName;
            private String publisherPhone;
            /**
             * executCount is a primitive int, so it reads 0 when the reply omits it.
             */
            private int executCount;

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getPname() {
                return pname;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public String getPublisherPhone() {
                return publisherPhone;
            }

            public int getExecutCount() {
                return executCount;
            }
        }

        /**
         * It declares no serialVersionUID, so the JVM computes one from the class shape; any
         * change to the fields makes older serialized copies unreadable.
         */
        public static class IcrTaskRecordBean implements Serializable {
            private String pname;
            private String createTime;
            private String feedbackContent;
            private String operationer;
            private String operationPhone;
            private String supervisionContent;
            /**
             * Both attachment fields are untyped Object, so check the runtime type before casting.
             */
            private Object feedbackAttachment;
            private Object supervisionAttachment;

            public String getPname() {
                return pname;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFeedbackContent() {
                return feedbackContent;
            }

            public String getOperationer() {
                return operationer;
            }

            public String getOperationPhone() {
                return operationPhone;
            }

            public String getSupervisionContent() {
                return supervisionContent;
            }

            public Object getFeedbackAttachment() {
                return feedbackAttachment;
            }

            public Object getSupervisionAttachment() {
                return supervisionAttachment;
            }
        }
    }
}
