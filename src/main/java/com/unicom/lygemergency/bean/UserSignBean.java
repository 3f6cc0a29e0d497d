/*
 * Parsed signature response; call isSuccessful before reading data.
 */
package com.unicom.lygemergency.bean;

/**
 * 音视频登录签名 userSig
 */
public class UserSignBean {
    private int resultCode;
    private String resultMessage;
    private DataBean data;

    /**
     * Success means resultCode is exactly 200. Any other code returns false, including a missing
     * key, which leaves the default 0.
     */
    public boolean isSuccessful() {
        return resultCode == 200;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userSig;

        public String getUserSig() {
            return userSig;
        }
    }
}
