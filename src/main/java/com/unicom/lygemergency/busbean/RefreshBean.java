package com.unicom.lygemergency.busbean;

/**
 * Posted after a progress report is saved, so the event's detail pages reload that event.
 */
public class RefreshBean {
    private String eventType;
    private String eventId;
    /**
     * eventName is stored but has no getter, so receivers can read only the type and the id.
     */
    private String eventName;

    public RefreshBean(String eventType, String eventId, String eventName) {
        this.eventType = eventType;
        this.eventId = eventId;
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventId() {
        return eventId;
    }
}
