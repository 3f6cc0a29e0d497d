/*
 * Gson target for the update-check reply; callers test isSuccessful before reading data.
 */
package com.unicom.lygemergency.bean;

/**
 * 最新版本信息：版本号、说明、下载地址
 */
public class AppUpdateBean {
    private int resultCode;
    private String resultMessage;
    private Data data;

    public boolean isSuccessful() {
        // Only resultCode 200 counts as success. Any other code, including 0 when the field is
        // missing, means failure.
        return resultCode == 200;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String version;
        private String describe;
        private String downLoadUrl;

        public String getVersion() {
            return version;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }
    }
}
