/*
 * Holds a tile file path together with its bounds array, and prints both through toString using
 * Arrays.toString.
 */
package com.dorsatec.core.mbtile.bean;

import java.util.Arrays;

public class MbtileBean {
    private String path;
    /**
     * The constructor stores this array and getBounds returns that same reference, with no copy.
     */
    private double[] bounds;
    public MbtileBean(String path,double[] bounds){
        this.path=path;
        this.bounds=bounds;
    }
    public String getPath() {
        return path;
    }

    public double[] getBounds() {
        return bounds;
    }

    @Override
    public String toString() {
        return "MbtileBean{" +
                "path='" + path + '\'' +
                ", bounds=" + Arrays.toString(bounds) +
                '}';
    }
}
