/*
 * Records sit at data.records; either level may be null when the response omits it, so check both.
 */
package com.unicom.lygemergency.bean.meeting;

import java.util.List;

/**
 * 会议列表（icrEventMeeting/list）的返回
 */
public class MeetingListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }
    }
}
