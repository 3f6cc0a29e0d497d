/*
 * Pairs a task state string with a unit name string. Both start null and change only through their
 * setters.
 */
package com.unicom.lygemergency.entity;

public class TaskStateEntity {
    private String state;
    private String tvbumen;

    public String getTvbumen() {
        return tvbumen;
    }

    public void setTvbumen(String tvbumen) {
        this.tvbumen = tvbumen;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
