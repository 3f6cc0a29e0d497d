/*
 * Holds a parsed detail response as plain mutable fields with no logic of their own. The outer
 * object carries an int result code, a message and one DataBeans record, and DataBeans carries the
 * record's text values plus a list of AttachmentInfoListBeans entries. Every accessor reads or
 * writes its field directly, so nothing is checked, defaulted or copied on the way in or out.
 * Values come back exactly as whoever filled the bean set them, including null for anything never
 * set.
 */
package com.unicom.lygemergency.tuiroom;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper for the detail response: a result code and message plus one DataBeans
 * payload. The nested classes are Serializable as well.
 */
public class InformationShowDetailBean implements Serializable {

    /**
     * Null until setData is called, so callers reading the payload must handle a response that
     * carried no data.
     */
    private DataBeans data;
    /**
     * A primitive, so a response that never sets it reads back as 0 rather than null; a caller
     * cannot tell a missing code from an explicit 0.
     */
    private int resultCode;
    /**
     * Null when never set; the getter does not substitute an empty string.
     */
    private String resultMessage;

    public DataBeans getData() {
        return data;
    }

    public void setData(DataBeans data) {
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * The single record inside the response. Most of its values are kept as String, and the rest
     * as Object, so no value here is converted to a number, date or boolean. Any such reading is
     * left to the caller.
     */
    public static class DataBeans implements Serializable {
        private String publishType;
        /**
         * Kept as text rather than a boolean, so any test of this flag is a string comparison made
         * by the caller.
         */
        private String isSoftDel;
        /**
         * Stored as a String, so ordering or date arithmetic needs parsing by the caller first.
         */
        private String createTime;
        private String content;
        private String createBy;
        private String pid;
        private String receiveUnitStr;
        private String publishUnitStr;
        private String title;
        private String type;
        private String attachmentIds;
        private String publishLevel;
        private String status;
        /**
         * Null unless setAttachmentInfoList was called; an empty list and a missing list are
         * different states to a reader.
         */
        private List<AttachmentInfoListBeans> attachmentInfoList;
        private String receiveUnit;
        private String publishUnit;
        /**
         * The Object-typed fields from here on hold whatever runtime type was assigned, so a
         * caller must check or cast before using them; the getters return them unchanged.
         */
        private Object publisher;
        private Object publishTime;
        private Object validityTimeStart;
        private Object validityTimeEnd;
        private Object updateBy;
        private Object updateTime;
        private Object deleteBy;
        private Object deleteTime;
        private String createOrgId;
        private Object isPublish;
        private Object receiveStatus;
        private Object onlyReadFlag;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishType() {
            return publishType;
        }

        public void setPublishType(String publishType) {
            this.publishType = publishType;
        }

        public String getPublishLevel() {
            return publishLevel;
        }

        public void setPublishLevel(String publishLevel) {
            this.publishLevel = publishLevel;
        }

        public Object getValidityTimeStart() {
            return validityTimeStart;
        }

        public void setValidityTimeStart(Object validityTimeStart) {
            this.validityTimeStart = validityTimeStart;
        }

        public Object getValidityTimeEnd() {
            return validityTimeEnd;
        }

        public void setValidityTimeEnd(Object validityTimeEnd) {
            this.validityTimeEnd = validityTimeEnd;
        }

        public String getReceiveUnit() {
            return receiveUnit;
        }

        public void setReceiveUnit(String receiveUnit) {
            this.receiveUnit = receiveUnit;
        }

        public String getReceiveUnitStr() {
            return receiveUnitStr;
        }

        public void setReceiveUnitStr(String receiveUnitStr) {
            this.receiveUnitStr = receiveUnitStr;
        }

        public String getPublishUnit() {
            return publishUnit;
        }

        public void setPublishUnit(String publishUnit) {
            this.publishUnit = publishUnit;
        }

        public String getPublishUnitStr() {
            return publishUnitStr;
        }

        public void setPublishUnitStr(String publishUnitStr) {
            this.publishUnitStr = publishUnitStr;
        }

        public Object getPublisher() {
            return publisher;
        }

        public void setPublisher(Object publisher) {
            this.publisher = publisher;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(Object publishTime) {
            this.publishTime = publishTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAttachmentIds() {
            return attachmentIds;
        }

        public void setAttachmentIds(String attachmentIds) {
            this.attachmentIds = attachmentIds;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * reader of this bean.
         */
        public List<AttachmentInfoListBeans> getAttachmentInfoList() {
            return attachmentInfoList;
        }

        /**
         * Stores the reference as given, without copying, so the caller and this bean share one
         * list afterwards.
         */
        public void setAttachmentInfoList(List<AttachmentInfoListBeans> attachmentInfoList) {
            this.attachmentInfoList = attachmentInfoList;
        }

        public String getIsSoftDel() {
            return isSoftDel;
        }

        public void setIsSoftDel(String isSoftDel) {
            this.isSoftDel = isSoftDel;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getDeleteBy() {
            return deleteBy;
        }

        public void setDeleteBy(Object deleteBy) {
            this.deleteBy = deleteBy;
        }

        public Object getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(Object deleteTime) {
            this.deleteTime = deleteTime;
        }

        public String getCreateOrgId() {
            return createOrgId;
        }

        public void setCreateOrgId(String createOrgId) {
            this.createOrgId = createOrgId;
        }

        public Object getIsPublish() {
            return isPublish;
        }

        public void setIsPublish(Object isPublish) {
            this.isPublish = isPublish;
        }

        public Object getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(Object receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public Object getOnlyReadFlag() {
            return onlyReadFlag;
        }

        public void setOnlyReadFlag(Object onlyReadFlag) {
            this.onlyReadFlag = onlyReadFlag;
        }

        /**
         * One attachment entry in the record's list. Only pid, attachmentUrl and fileName are
         * typed String. The remaining values are Object and come back exactly as assigned.
         */
        public static class AttachmentInfoListBeans implements Serializable {

            /**
             * Typed Object, so its content is whatever was assigned; nothing here narrows it to a
             * string or number.
             */
            private Object fileType;
            private String attachmentUrl;
            private Object fileSuffix;
            private Object displayName;
            private Object downLoad;
            private String fileName;
            /**
             * Shares its name with DataBeans.pid but is a separate field on each attachment entry;
             * setting one never touches the other.
             */
            private String pid;
            private Object uploadTime;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public Object getFileType() {
                return fileType;
            }

            public void setFileType(Object fileType) {
                this.fileType = fileType;
            }

            public String getAttachmentUrl() {
                return attachmentUrl;
            }

            public void setAttachmentUrl(String attachmentUrl) {
                this.attachmentUrl = attachmentUrl;
            }

            public Object getFileSuffix() {
                return fileSuffix;
            }

            public void setFileSuffix(Object fileSuffix) {
                this.fileSuffix = fileSuffix;
            }

            public Object getDisplayName() {
                return displayName;
            }

            public void setDisplayName(Object displayName) {
                this.displayName = displayName;
            }

            public Object getDownLoad() {
                return downLoad;
            }

            public void setDownLoad(Object downLoad) {
                this.downLoad = downLoad;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public Object getUploadTime() {
                return uploadTime;
            }

            public void setUploadTime(Object uploadTime) {
                this.uploadTime = uploadTime;
            }
        }
    }
}
