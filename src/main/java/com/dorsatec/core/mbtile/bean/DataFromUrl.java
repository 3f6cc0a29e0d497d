/*
 * Splits a tile url into its last four "/" parts, read as source id, z, x and y. For example [...,
 * "roads", "12", "3401", "1650"] gives source "roads", z 12, x 3401 and y 1650.
 */
package com.dorsatec.core.mbtile.bean;

/**
 * 离线瓦片请求 url（…/{sourceId}/{z}/{x}/{y}.pbf）按 "/" 拆出的参数
 */
public class DataFromUrl {
    private final String sourceId;
    private final int z;
    private final int x;
    private final int y;

    public DataFromUrl(String[] data) {
        // Fewer than four parts throws an index error, and a part that is not a number throws
        // NumberFormatException.
        int n = data.length;
        this.sourceId = data[n - 4];
        this.z = Integer.parseInt(data[n - 3]);
        this.x = Integer.parseInt(data[n - 2]);
        this.y = Integer.parseInt(data[n - 1]);
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getZ() {
        return z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
