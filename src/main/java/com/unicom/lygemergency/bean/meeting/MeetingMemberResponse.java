/*
 * A result code plus a member list directly under data; the list is null when absent.
 */
package com.unicom.lygemergency.bean.meeting;

import java.util.List;

/**
 * 会议成员（icrEventMeeting/meetingUsers）的返回
 */
public class MeetingMemberResponse {
    private int resultCode;
    private List<MeetingMember> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<MeetingMember> getData() {
        return data;
    }
}
