/*
 * Adds the map's named layers: vector and imagery tile base layers, an annotation tile layer and a
 * canvas layer for plotting. Each layer uses the same string for its id and name, and each gets a
 * distinct third argument from 0 to 3.
 */
package com.unicom.lygemergency.util;

import com.dorsatec.layer.CanvasLayer;
import com.dorsatec.layer.TileLayer;
import com.dorsatec.map.Map;

/**
 * 地图图层：矢量底图、影像底图、注记与标绘图层。
 * 瓦片图层只带图层名（tileLayer / imageLayer / cvaLayer），由地图页面按名称选用对应的底图。
 */
public class MapUtils {

    /** 矢量底图 */
    public static void addTileLayer(Map map) {
        map.addLayer(new TileLayer("tileLayer", "tileLayer", 0));
    }

    /** 注记，压在底图之上 */
    public static void addCvaLayer(Map map) {
        map.addLayer(new TileLayer("cvaLayer", "cvaLayer", 2));
    }

    /** 标绘图层 */
    public static void createPlotLayer(Map map) {
        // Unlike the others, this is a canvas layer for drawing plots rather than tiles.
        map.addLayer(new CanvasLayer("plotLayer", "plotLayer", 3));
    }

    /** 影像底图，图层 id 与名称均为 "imageLayer"（切换底图时按此查找） */
    public static void addImageLayer(Map map) {
        map.addLayer(new TileLayer("imageLayer", "imageLayer", 1));
    }
}
