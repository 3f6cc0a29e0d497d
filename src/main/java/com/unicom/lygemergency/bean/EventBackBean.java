/*
 * Gson target for an event's handling log: the result code plus a list of entries, each with a
 * title, content text and handling date string.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * Handling log of an event (启动预案, 编辑事件, 事件续报, 事件办结, 预案等级变更).
 */
public class EventBackBean {
    private int resultCode;
    private List<DataBeans> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBeans> getData() {
        return data;
    }

    /**
     * Gson fills these fields by name, so they must match the reply's keys.
     */
    public static class DataBeans {
        private String title;
        private String content;
        private String handleDate;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getHandleDate() {
            return handleDate;
        }
    }
}
