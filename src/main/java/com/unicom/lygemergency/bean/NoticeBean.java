/*
 * Holds a list of notice summaries, each with a pid, title and creation time as strings; only data
 * is exposed, and it may be null when the reply carries none.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 通知公告列表
 */
public class NoticeBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pid;
        private String title;
        private String createTime;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
