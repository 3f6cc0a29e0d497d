/*
 * Response wrapper whose single data object holds a person's name, phone, organization and avatar
 * address. All values come from parsing, and only the avatar address can be replaced afterwards.
 */
package com.unicom.lygemergency.bean;

/**
 * 通讯录人员详情（icrUser/get）
 */
public class UserDetailBean {
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String realName;
        private String phone;
        private String orgName;
        private String headAttachmentUrl;

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getHeadAttachmentUrl() {
            return headAttachmentUrl;
        }

        /**
         * The only mutable field, so a caller can swap in another image address after parsing
         * without touching the other values.
         */
        public void setHeadAttachmentUrl(String headAttachmentUrl) {
            this.headAttachmentUrl = headAttachmentUrl;
        }
    }
}
