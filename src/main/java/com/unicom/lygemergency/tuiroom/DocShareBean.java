/*
 * Response for shared files. Each element wraps its file in attachmentVo, so callers unwrap that
 * level before giving the list to DocShareAdapter.
 */
package com.unicom.lygemergency.tuiroom;

import java.util.List;

/**
 * 会议共享文件（icrGroupAttachment/page）的返回
 */
public class DocShareBean {
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        /**
         * Holds the name, address and upload time; null if the element lacks it.
         */
        private AttachmentVoBeans attachmentVo;

        public AttachmentVoBeans getAttachmentVo() {
            return attachmentVo;
        }

        public static class AttachmentVoBeans {
            private String fileName;
            private String attachmentUrl;
            private String uploadTime;

            public String getFileName() {
                return fileName;
            }

            public String getAttachmentUrl() {
                return attachmentUrl;
            }

            public String getUploadTime() {
                return uploadTime;
            }
        }
    }
}
