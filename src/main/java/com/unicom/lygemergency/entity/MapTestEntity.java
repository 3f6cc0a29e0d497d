/*
 * Holds six string values for a map popup, each exposed through a getter and setter. There is no
 * explicit constructor, so every field starts null.
 */
package com.unicom.lygemergency.entity;

/**
 * 地图正射添加弹窗的测试实体
 */
public class MapTestEntity {
    /**
     * Field names that contain an underscore keep it in their accessor names, such as
     * getTv_number.
     */
    private String tv_number;
    private String tv_company;
    private String per;
    private String perNumber;
    private String dis;
    /**
     * Type is a String here, unlike the int type in EventLineEntity.
     */
    private  String  type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTv_company() {
        return tv_company;
    }

    public void setTv_company(String tv_company) {
        this.tv_company = tv_company;
    }

    public String getTv_number() {
        return tv_number;
    }

    public void setTv_number(String tv_number) {
        this.tv_number = tv_number;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getPerNumber() {
        return perNumber;
    }

    public void setPerNumber(String perNumber) {
        this.perNumber = perNumber;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }
}
