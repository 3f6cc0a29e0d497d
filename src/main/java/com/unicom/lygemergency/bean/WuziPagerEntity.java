/*
 * Immutable pairing of a tab title with its type value; both are fixed at construction and only
 * read afterwards.
 */
package com.unicom.lygemergency.bean;

/**
 * 调度列表的一页：标题与传给 WuziFragment 的 type
 */
public class WuziPagerEntity {
    private String title;
    private String type;

    public WuziPagerEntity(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
