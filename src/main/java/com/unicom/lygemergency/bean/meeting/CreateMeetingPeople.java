/*
 * Request body for booking a meeting, filled through setters and then serialized. The field names
 * become the JSON keys, so renaming one changes what the server receives.
 */
package com.unicom.lygemergency.bean.meeting;

import java.util.List;

/**
 * 预约会议（icrEventMeeting/reserve）的请求体
 */
public class CreateMeetingPeople {
    private String meetingTheme;
    /**
     * A primitive, so it is false unless setIsNotice is called.
     */
    private boolean isNotice;
    private String meetingId;
    /**
     * Start and end are plain strings; the caller decides their format, and this class does not
     * check it.
     */
    private String startTime;
    private String endTime;
    private String noticeContent;
    private String hostId;
    private List<MemberBean> member;

    public void setMeetingTheme(String meetingTheme) {
        this.meetingTheme = meetingTheme;
    }

    public void setIsNotice(boolean isNotice) {
        this.isNotice = isNotice;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    /**
     * Has only a constructor and no getters, so its two values are read only by field-reflection
     * serialization.
     */
    public static class MemberBean {
        private String userId;
        private String userName;

        public MemberBean(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }
}
