/*
 * Gson target listing the units tied to an event, each with its pid and name; only data is
 * exposed, not the result code.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 事件的相关单位
 */
public class EventRealOrgBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String orgName;

        public String getPid() {
            return pid;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
