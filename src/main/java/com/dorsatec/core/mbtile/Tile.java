/*
 * One tile from an mbtiles file: x, y and zoom z, which can only be set, and the raw tile bytes.
 */
package com.dorsatec.core.mbtile;

/**
 * mbtiles 中的一张瓦片
 */
public class Tile {
    private int x;
    private int y;
    private int z;
    private byte[] data;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
