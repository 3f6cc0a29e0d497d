/*
 * Carries one meeting record as a set of String fields plus one int flag, each with a plain getter
 * and setter that store and return the value as given. It implements Serializable, and every field
 * is a String or an int, so an instance can be written through Java object serialization. Nothing
 * is validated or derived, and setters may be called in any order.
 */
package com.unicom.lygemergency.bean.meeting;

import java.io.Serializable;

public class Records implements Serializable{


    private String pid;
    private String userSign;
    private String isJoin;
    /**
     * member holds one String; this class does not split or parse it into separate people.
     */
    private String member;
    private String hostName;
    private String isNotice;
    /**
     * startTime, endTime, createTime and updateTime are plain Strings, so no date format is parsed
     * or checked, and nothing here requires endTime to come after startTime.
     */
    private String endTime;
    private String eventId;
    /**
     * isHistory is the only field with an initializer and the only primitive; it starts at 0,
     * while every String field starts as null.
     */
    private int isHistory = 0;
    private String hostId;
    private String noticeContent;
    private String startTime;
    private String isSoftDel;
    private String updateBy;
    private String meetingId;
    private String updateTime;
    private String deleteBy;
    private String deleteTime;
    private String meetingTheme;
    private String meetingType;
    private String meetingStatus;
    private String createBy;
    private String createTime;

    public int getIsHistory() {
        return isHistory;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
    public String getPid() {
        return pid;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
    public String getEventId() {
        return eventId;
    }

    /**
     * meetingId and pid are separate fields, and setting one leaves the other unchanged.
     */
    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }
    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingStatus(String meetingStatus) {
        this.meetingStatus = meetingStatus;
    }
    public String getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }
    public String getMeetingType() {
        return meetingType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return endTime;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }
    public String getHostId() {
        return hostId;
    }

    public void setMeetingTheme(String meetingTheme) {
        this.meetingTheme = meetingTheme;
    }
    public String getMeetingTheme() {
        return meetingTheme;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
    public String getCreateBy() {
        return createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }
    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }

    public void setDeleteBy(String deleteBy) {
        this.deleteBy = deleteBy;
    }
    public String getDeleteBy() {
        return deleteBy;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }
    public String getDeleteTime() {
        return deleteTime;
    }

    /**
     * isSoftDel is only stored here; setting it does not hide or filter the record within this
     * class.
     */
    public void setIsSoftDel(String isSoftDel) {
        this.isSoftDel = isSoftDel;
    }
    public String getIsSoftDel() {
        return isSoftDel;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
    public String getUserSign() {
        return userSign;
    }

    public void setMember(String member) {
        this.member = member;
    }
    public String getMember() {
        return member;
    }

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice;
    }
    public String getIsNotice() {
        return isNotice;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
    public String getNoticeContent() {
        return noticeContent;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    public String getHostName() {
        return hostName;
    }

    /**
     * isJoin, like every is-prefixed field here except isHistory, is a String rather than a
     * boolean, so any text, including an empty string, is stored unchanged.
     */
    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }
    public String getIsJoin() {
        return isJoin;
    }

}
