/*
 * Request body for an immediate meeting: the same keys as the booking body minus start and end
 * times. It is filled through setters and serialized by field name.
 */
package com.unicom.lygemergency.bean.meeting;

import java.util.List;

/**
 * 快速会议（icrEventMeeting/create）的请求体
 */
public class QuickMeetingPeople {
    private String meetingTheme;
    /**
     * A primitive, so it is false unless setIsNotice is called.
     */
    private boolean isNotice;
    private String meetingId;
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
     * Write-only pair of user id and name; with no getters, only reflection-based serialization
     * reads it.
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
