/*
 * Holds one unit's task progress as strings: the responsible unit, the finished count, the total
 * count and free content text.
 */
package com.unicom.lygemergency.entity;

public class TaskOverEntity {
    private String bumen;//责任单位
    /**
     * The counts are strings, so any ratio or comparison needs parsing first. Nothing here checks
     * that the finished count stays within the total.
     */
    private String overNumber;//已完成
    private String totalNumber;// 总计
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBumen() {
        return bumen;
    }

    public void setBumen(String bumen) {
        this.bumen = bumen;
    }

    public String getOverNumber() {
        return overNumber;
    }

    public void setOverNumber(String overNumber) {
        this.overNumber = overNumber;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }
}
