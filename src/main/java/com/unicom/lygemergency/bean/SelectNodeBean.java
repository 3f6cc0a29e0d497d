/*
 * An immutable tree row built in a single constructor call; only name has a getter, so id and pId
 * can be read only through reflection.
 */
package com.unicom.lygemergency.bean;

/**
 * 选择人员树的一行；TreeListViewAdapter 按字段名 id、pId、name 读取
 */
public class SelectNodeBean {
    private int id;
    private int pId;
    private String name;

    public SelectNodeBean(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
