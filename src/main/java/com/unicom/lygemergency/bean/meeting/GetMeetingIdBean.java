/*
 * Here data is the meeting id itself as a String, not a nested object.
 */
package com.unicom.lygemergency.bean.meeting;

/**
 * 新会议号（icrEventMeeting/getMeetingId）的返回
 */
public class GetMeetingIdBean {
    private int resultCode;
    private String data;

    public int getResultCode() {
        return resultCode;
    }

    public String getData() {
        return data;
    }
}
