/*
 * A result code plus a data list; the element type declares no fields, so parsed elements keep no
 * values.
 */
package com.unicom.lygemergency.bean.meeting;

import java.util.List;

/**
 * 组织成员树（icrOrg/orgTree/communication）的返回
 */
public class OrganMemberBean {
    private int resultCode;
    private List<DataBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
