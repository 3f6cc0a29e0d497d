/*
 * One organisation tree node as parsed from the response. The public level, state and checked
 * fields are written by display code, while type and head image URL only have getters.
 */
package com.unicom.lygemergency.tuiroom.membertree;

import java.util.List;

/**
 * 组织结构树（icrOrg/orgTree/communication）的一个节点：机构或人员，children 为下级节点
 */
public class TreeItem {
    public String pid;
    public String name;
    public List<TreeItem> children;
    /** 层级，由 TreeAdapter 设置 */
    public int itemLevel;
    /** 0 合并 / 1 展开 */
    public int itemState;
    /**
     * Checked state kept on the item itself, so it survives rows being rebound.
     */
    public boolean isChecked;
    private String type;
    private String headAttachmentUrl;

    public int getItemLevel() {
        return itemLevel;
    }

    public String getType() {
        return type;
    }

    public String getHeadAttachmentUrl() {
        return headAttachmentUrl;
    }
}
