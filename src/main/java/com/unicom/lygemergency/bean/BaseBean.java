/*
 * Gson target for replies where callers need only the integer result code.
 */
package com.unicom.lygemergency.bean;

/**
 * 通用返回：只看结果码
 */
public class BaseBean {
    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }
}
