/*
 * Immutable holder for one tab. The constructor fixes all three values, and there are no setters,
 * so they can only be read back through the getters.
 */
package com.unicom.lygemergency.bean;

/**
 * 标签页：标题、类型、关联 id
 */
public class TypeEntity {
    private String title;
    private String type;
    private String id;

    public TypeEntity(String title, String type, String id) {
        this.title = title;
        this.type = type;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
