/*
 * Collects login form values through setters, and toString serializes them to JSON with Gson,
 * using the field names as keys.
 */
package com.unicom.lygemergency.bean;

import com.google.gson.Gson;

/**
 * 登录请求参数，toString() 给出提交的 JSON
 */
public class LoginBeans {
    private String userName;
    private String password;
    private String verifyKey;
    private String verifyCode;
    private String deviceType;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // A new Gson is built on every call; fields never set stay null, and Gson leaves them out
        // of the output by default.
        return new Gson().toJson(this);
    }
}
