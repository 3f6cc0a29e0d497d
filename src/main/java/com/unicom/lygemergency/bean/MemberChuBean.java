/*
 * Holds a result code and a list of on-site entries, each naming an organisation, a person and a
 * phone number as strings. The list can be null, so callers should check it and may test
 * getResultCode first.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * Units and people on site at an event.
 */
public class MemberChuBean {
    private int resultCode;
    private List<DataBeans> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String onsiteOrg;
        private String onsiteUser;
        private String phoneNo;

        public String getOnsiteOrg() {
            return onsiteOrg;
        }

        public String getOnsiteUser() {
            return onsiteUser;
        }

        public String getPhoneNo() {
            return phoneNo;
        }
    }
}
