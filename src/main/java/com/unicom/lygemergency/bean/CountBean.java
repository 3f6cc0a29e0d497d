/*
 * Gson target exposing only the integer count; a missing count reads as 0.
 */
package com.unicom.lygemergency.bean;

/**
 * 分页接口返回的总数
 */
public class CountBean {
    private int resultCode;
    private String resultMessage;
    private int count;

    public int getCount() {
        return count;
    }
}
