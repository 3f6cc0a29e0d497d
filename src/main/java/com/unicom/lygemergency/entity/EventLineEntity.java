/*
 * Holds one event's details as plain strings, plus an int type and a pid, with a getter and setter
 * for every field. The eleven-argument constructor fills the time, type, level, uploader,
 * location, description and casualty fields. It leaves eventName, totaltext, type and pid unset.
 * EventEndDetailFragment instead uses the no-argument constructor and sets only pid, eventName,
 * eventType and totaltext, building one row for each field of the event record.
 */
package com.unicom.lygemergency.entity;

public class EventLineEntity {
    private String eventName;// 事件名称
    /**
     * Text shown for one row. The detail loader puts a different event field here for each of its
     * seven rows.
     */
    private String totaltext;
    private String eventTime;//事件创建时间
    /**
     * The detail loader fills this with the event's status.
     */
    private String eventType;// 事件类型
    private String eventLevel;//事件等级
    private String eventUploadBelongs;//上传单位
    private String eventUploadName;
    private String eventLocation;//事件现场位置
    private String eventDescribe;//事件描述
    /**
     * Casualty and missing-person counts are kept as strings, so no numeric range or format is
     * enforced.
     */
    private String eventHurt;//人员伤亡
    private String eventDeath;//死亡人数
    private String eventLost;//失踪人数
    private String eventTras;//被埋困人员
    /**
     * Stays 0 unless setType is called, because no constructor sets it.
     */
    private int type;
    /**
     * The detail loader copies the event's pid into each row it builds.
     */
    private  String pid;

    /**
     * Leaves every String field null and type at 0. Callers fill fields through the setters.
     */
    public EventLineEntity() {
        super();
    }

    /**
     * The order of the arguments matters: all eleven are Strings, so passing two of them in
     * swapped order still compiles.
     */
    public EventLineEntity(String eventTime, String eventType, String eventLevel, String eventUploadBelongs, String eventUploadName, String eventLocation, String eventDescribe, String eventHurt, String eventDeath, String eventLost, String eventTras) {
        this.eventTime = eventTime;
        this.eventType = eventType;
        this.eventLevel = eventLevel;
        this.eventUploadBelongs = eventUploadBelongs;
        this.eventUploadName = eventUploadName;
        this.eventLocation = eventLocation;
        this.eventDescribe = eventDescribe;
        this.eventHurt = eventHurt;
        this.eventDeath = eventDeath;
        this.eventLost = eventLost;
        this.eventTras = eventTras;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTotaltext() {
        return totaltext;
    }

    public void setTotaltext(String totaltext) {
        this.totaltext = totaltext;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getEventUploadBelongs() {
        return eventUploadBelongs;
    }

    public void setEventUploadBelongs(String eventUploadBelongs) {
        this.eventUploadBelongs = eventUploadBelongs;
    }

    public String getEventUploadName() {
        return eventUploadName;
    }

    public void setEventUploadName(String eventUploadName) {
        this.eventUploadName = eventUploadName;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public String getEventDescribe() {
        return eventDescribe;
    }

    public void setEventDescribe(String eventDescribe) {
        this.eventDescribe = eventDescribe;
    }

    public String getEventHurt() {
        return eventHurt;
    }

    public void setEventHurt(String eventHurt) {
        this.eventHurt = eventHurt;
    }

    public String getEventDeath() {
        return eventDeath;
    }

    public void setEventDeath(String eventDeath) {
        this.eventDeath = eventDeath;
    }

    public String getEventLost() {
        return eventLost;
    }

    public void setEventLost(String eventLost) {
        this.eventLost = eventLost;
    }

    public String getEventTras() {
        return eventTras;
    }

    public void setEventTras(String eventTras) {
        this.eventTras = eventTras;
    }
}
