/*
 * Carries the reply to a login or token check: an int resultCode plus a DataBean with the session
 * token and the user's identity, contact, organisation and role fields. Only resultCode and data
 * have getters; resultMessage is held but not exposed.
 */
package com.unicom.lygemergency.bean;

/**
 * 登录 / 校验 token 的返回
 */
public class LoginBean {
    private int resultCode;
    private String resultMessage;
    private DataBean data;

    /**
     * Defaults to 0 when the reply omits the key, since it is a primitive int.
     */
    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String phone;
        private String userId;
        private String userName;
        private String userType;
        private String realName;
        private String headAttachmentUrl;
        private String orgName;
        private String roleType;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        public String getRealName() {
            return realName;
        }

        public String getHeadAttachmentUrl() {
            return headAttachmentUrl;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getRoleType() {
            return roleType;
        }
    }
}
