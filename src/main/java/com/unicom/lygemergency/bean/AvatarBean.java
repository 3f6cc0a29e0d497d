/*
 * Gson target for the head-image upload reply: success is resultCode 200, and data carries the
 * stored attachment's id and URL.
 */
package com.unicom.lygemergency.bean;

/**
 * 头像上传的返回：附件 id 与地址
 */
public class AvatarBean {
    private int resultCode;
    private String resultMessage;
    private Data data;

    public boolean isSuccessful() {
        // A missing code stays 0 and counts as failure.
        return resultCode == 200;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String attachmentId;
        private String attachmentUrl;

        public String getAttachmentId() {
            return attachmentId;
        }

        public String getAttachmentUrl() {
            return attachmentUrl;
        }
    }
}
