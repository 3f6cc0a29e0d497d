/*
 * Same shape as CreateSuccess: a result code plus a message exposed by getResultMsg.
 */
package com.unicom.lygemergency.bean.meeting;

/**
 * 加入会议（icrEventMeeting/join）的返回
 */
public class JoinMeetingReturnBean {
    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMessage;
    }
}
