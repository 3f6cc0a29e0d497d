/*
 * Holds a list of position reports for a dispatch record; each report has a status text, a
 * from-address, an expected time and a report time, all as strings.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 一条调度记录上报的位置与状态，按上报时间先后（instruction/api/icrMaterialDispatchRecord/getReportAddrInfo）
 */
public class RouteFollowBean {

    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String statusText;
        private String fromAddr;
        private String expectedTime;
        /**
         * Times stay as strings, so any ordering or parsing is left to callers.
         */
        private String reportTime;

        public String getStatusText() {
            return statusText;
        }

        public String getFromAddr() {
            return fromAddr;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public String getReportTime() {
            return reportTime;
        }
    }
}
