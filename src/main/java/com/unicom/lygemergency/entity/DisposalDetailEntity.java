/*
 * Parsed flow record. action is a String, so compare its codes with equals rather than ==.
 */
package com.unicom.lygemergency.entity;

/**
 * 领导批示流转记录：人员、时间、动作（"1"转发，"2"督促，其余下发）
 */
public class DisposalDetailEntity {
    private String userName;
    private String time;
    private String action;

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public String getAction() {
        return action;
    }
}
