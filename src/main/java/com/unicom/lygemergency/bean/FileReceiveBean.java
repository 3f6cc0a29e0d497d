/*
 * Gson target for received files. Each DataBean holds a file's id, title, receive status,
 * publishing unit, time, urgency level, content and attachment ids.
 */
package com.unicom.lygemergency.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收到的文件（文件签收）
 */
public class FileReceiveBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so a whole row can be passed in an Intent or Bundle; all its fields are
     * Strings.
     */
    public static class DataBean implements Serializable {
        private String pid;
        private String title;
        /**
         * Status and level hold raw codes; FileReceiveAdapter turns them into labels through
         * FileReceiveEnum and ReceiveLevelEnum.
         */
        private String receiveStatus;
        private String publishUnitStr;
        private String publishTime;
        private String publishLevel;
        private String content;
        private String attachmentIds;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public String getPublishUnitStr() {
            return publishUnitStr;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPublishLevel() {
            return publishLevel;
        }

        public String getContent() {
            return content;
        }

        public String getAttachmentIds() {
            return attachmentIds;
        }
    }
}
