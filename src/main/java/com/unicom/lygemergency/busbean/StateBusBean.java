package com.unicom.lygemergency.busbean;

/**
 * Carries an event status after the finished-event list was loaded.
 */
public class StateBusBean {
    /**
     * There is no getter, so receivers cannot read the state from outside.
     */
    private String state;

    public StateBusBean(String state) {
        this.state = state;
    }
}
