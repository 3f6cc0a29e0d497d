/*
 * A mutable pair of strings, id and loc, with getters and setters and no checks, so either value
 * may be null.
 */
package com.unicom.lygemergency.bean;

/**
 * 地图上一个标注：元素 id 与对应资源的 pid
 */
public class MapPointBean {
    private String id;
    private String loc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }
}
