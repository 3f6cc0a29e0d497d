/*
 * Wraps the organisation tree response: a numeric result code next to the top-level nodes, each of
 * which nests its own children.
 */
package com.unicom.lygemergency.tuiroom.membertree;

import java.util.List;

/**
 * 组织结构树（icrOrg/orgTree/communication）的返回
 */
public class ItemReturnBean {
    private int resultCode;
    private List<TreeItem> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<TreeItem> getData() {
        return data;
    }
}
