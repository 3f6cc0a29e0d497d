/*
 * Holds a result code and message; getResultMsg returns the resultMessage field under a different
 * name.
 */
package com.unicom.lygemergency.bean.meeting;

/**
 * 创建/预约/加入会议的返回
 */
public class CreateSuccess {
    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMessage;
    }
}
