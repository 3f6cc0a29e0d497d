/*
 * Enumerates layer kinds, each tied to a fixed integer code, and maps a code back to its constant
 * by scanning every value.
 */
package com.dorsatec.layer;

public enum  LayerTypeEnum {
    /**
     * 默认方式
     */
    None(0),
    /**
     * 瓦片图层
     */
    TileLayer(1),
    /**
     * 矢量图层
     */
    VectorLayer(2),
    /**
     * 要素图层
     */
    FeatureLayer(3),
    /**
     * 元素图层
     */
    ElementLayer(4),
    /**
     * 自绘图层
     */
    CanvasLayer(5),
    /**
     * 热力图层
     */
    HeatMapLayer(6),
    /**
     * 图片图层
     */
    ImageLayer(7),

    ClusterLayer(8),

    FeatureRenderLayer(9),

    /**
     * 实时路况图层
     */
    TraficLayer(16),
    ProxyLayer(37),
    OfflineLayer(99),
    VectorTileLayer(14);


    private int code;

    private LayerTypeEnum(int code) {
        this.code = code;
    }

    /**
     * Linear scan over values(). The codes are not contiguous, so getItem(14) returns
     * VectorTileLayer, while getItem(10) finds no match and returns null.
     */
    public static LayerTypeEnum getItem(int code) {
        for (LayerTypeEnum item : LayerTypeEnum.values()) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }


}
