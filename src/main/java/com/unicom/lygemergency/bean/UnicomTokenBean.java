/*
 * Being Serializable lets the whole object be put into an Intent extra. With no constructor or
 * setters, its fields are filled only by reflection-based deserialization.
 */
package com.unicom.lygemergency.bean;

import java.io.Serializable;

/**
 * 宿主应用交给 MoniActivity 的联通用户登录信息
 */
public class UnicomTokenBean implements Serializable {
    private String realName;
    private String roleType;
    private String token;

    public String getRealName() {
        return realName;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getToken() {
        return token;
    }
}
