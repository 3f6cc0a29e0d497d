/*
 * Gson target for event list replies: a result code and the events as DataBeans rows, each with
 * id, title, status, creation time, address and coordinates.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * Event list reply: "data" is a plain array of events (abnormal events by status, finished events, the map's events).
 */
public class EventListNewBean {
    private int resultCode;
    private List<DataBeans> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String title;
        private String eventStatus;
        private String createTime;
        private String addrDetail;
        /**
         * Longitude and latitude arrive as strings. Parsing an empty value with Double.parseDouble
         * throws NumberFormatException, and parsing null throws NullPointerException.
         */
        private String eventLon;
        private String eventLat;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getEventStatus() {
            return eventStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public String getEventLon() {
            return eventLon;
        }

        public String getEventLat() {
            return eventLat;
        }
    }
}
