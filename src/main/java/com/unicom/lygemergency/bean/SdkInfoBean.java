/*
 * Wraps an SDK appId together with a result code, and adds isSuccessful for checking the reply.
 */
package com.unicom.lygemergency.bean;

/**
 * 音视频 SDK 信息（appId）
 */
public class SdkInfoBean {
    private int resultCode;
    private String resultMessage;
    private DataBean data;

    /**
     * True only when resultCode is exactly 200; a code missing from the reply reads as 0, so this
     * returns false.
     */
    public boolean isSuccessful() {
        return resultCode == 200;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appId;

        public String getAppId() {
            return appId;
        }
    }
}
