/*
 * Image-captcha response. The caller checks resultCode itself, then takes verifyKey and the Base64
 * image text, which must be decoded before it can be shown.
 */
package com.unicom.lygemergency.bean;

/**
 * 图片验证码：verifyKey 与 base64 图片
 */
public class VerifyCodeBean {
    private int resultCode;
    private String resultMessage;
    private DataBeans data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String verifyKey;
        private String imageBase64;

        public String getVerifyKey() {
            return verifyKey;
        }

        public String getImageBase64() {
            return imageBase64;
        }
    }
}
