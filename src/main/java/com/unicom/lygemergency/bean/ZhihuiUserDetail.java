/*
 * Single-person detail response. data is null when absent, and each String field is null when its
 * key is missing.
 */
package com.unicom.lygemergency.bean;

/**
 * 指挥体系：人员详情（app/commandSystem/userDetails）
 */
public class ZhihuiUserDetail {
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String realName;
        private String reserveUnitName;
        private String post;
        /**
         * Stored separately from phone; the two numbers are independent, and either may be empty.
         */
        private String officePhone;
        private String phone;

        public String getRealName() {
            return realName;
        }

        public String getReserveUnitName() {
            return reserveUnitName;
        }

        public String getPost() {
            return post;
        }

        public String getOfficePhone() {
            return officePhone;
        }

        public String getPhone() {
            return phone;
        }
    }
}
