/*
 * Adds integer type codes to PrimitiveTypes, grouped in bands of one hundred: geometry after 100,
 * raster after 200, model after 300, element after 400 and tile after 500. Each is*Type method
 * tests its band with exclusive bounds, so a Begin or End marker belongs to no band. Because each
 * End equals the next Begin, a value such as 200 is neither geometry nor raster.
 */
package com.dorsatec.entity.property;

import com.dorsatec.entity.core.PrimitiveTypes;

/**
 * 地图实体属性类型
 */
public class EntityPropertyTypes extends PrimitiveTypes {

    /**
     * 地理数据类型起始值
     */
    public static final int GeometryBegin = 100;

    /**
     * Geometry
     */
    public static final int Geometry = 101;

    /**
     * Point
     */
    public static final int Point = 102;

    /**
     * LineString
     */
    public static final int LineString = 103;

    /**
     * Polygon
     */
    public static final int Polygon = 104;

    /**
     * MultiPoint
     */
    public static final int MultiPoint = 105;

    /**
     * MultiLineString
     */
    public static final int MultiLineString = 106;

    /**
     * MultiPolygon
     */
    public static final int MultiPolygon = 107;

    /**
     * GeometryCollection
     */
    public static final int GeometryCollection = 108;

    /**
     * lseg
     */
    public static final int Lseg = 109;

    /**
     * box
     */
    public static final int Box = 110;

    /**
     * path
     */
    public static final int Path = 111;

    /**
     * Circle
     */
    public static final int Circle = 112;

    /**
     * 地理数据类型结束值
     */
    public static final int GeometryEnd = 200;

    /**
     * 栅格数据类型起始值
     */
    public static final int RasterBegin = 200;

    /**
     * DEM
     */
    public static final int DEM = 201;

    /**
     * DOM
     */
    public static final int DOM = 202;

    /**
     * 栅格数据类型结束值
     */
    public static final int RasterEnd = 300;

    /**
     * 模型数据类型起始值
     */
    public static final int ModelBegin = 300;

    /**
     * dae
     */
    public static final int DAE = 310;

    /**
     * FileDAE
     */
    public static final int FileDAE = 311;

    /**
     * BinaryDAE
     */
    public static final int BinaryDAE = 312;

    /**
     * obj
     */
    public static final int OBJ = 320;

    /**
     * FileOBJ
     */
    public static final int FileOBJ = 321;

    /**
     * BinaryOBJ
     */
    public static final int BinaryOBJ = 322;

    /**
     * gltf
     */
    public static final int GLTF = 330;

    /**
     * 地管井
     */
    public static final int PipePointGLTF = 335;

    /**
     * 管线
     */
    public static final int PipeLineGLTF = 336;


    /**
     * 模型数据类型结束值
     */
    public static final int ModelEnd = 400;

    /**
     * 地图要素类型起始值
     */
    public static final int ElementBegin = 400;

    /**
     * CompositeElement
     */
    public static final int CompositeElement = 402;

    /**
     * SimpleElement
     */
    public static final int SimpleElement = 401;

    /**
     * PlotElement
     */
    public static final int PlotElement = 403;

    /**
     * 地图要素类型结束值
     */
    public static final int ElementEnd = 500;

    /**
     * 分块类型起始值
     */
    public static final int TileBegin = 500;

    /**
     * MapTile
     */
    public static final int MapTile = 501;

    /**
     * VectorTile
     */
    public static final int VectorTile = 502;

    /**
     * TerrainTile
     */
    public static final int TerrainTile = 503;

    /**
     * ModelTile
     */
    public static final int ModelTile = 504;

    /**
     * ObliqueTile
     */
    public static final int ObliqueTile = 505;

    /**
     * 分块类型结束值
     */
    public static final int TileEnd = 600;

    /**
     * 判断是否为基元类型
     *
     * @param type 类型值
     * @return 是否为基元类型
     */
    public static boolean isPrimitiveType(int type) {
        // Primitive codes run from 0 to 99 inclusive; negatives and 100 are rejected.
        // EntityPropertyCreator tests this range before the geometry range.
        return type > -1 && type < GeometryBegin;
    }

    /**
     * 判断是否为地理数据类型
     *
     * @param type 类型值
     * @return 是否为地理数据类型
     */
    public static boolean isGeometryType(int type) {
        // True for 101 (Geometry) through 112 (Circle) and any other value up to 199; 100 and 200
        // return false.
        return type > GeometryBegin && type < GeometryEnd;
    }

    /**
     * 判断是否为栅格数据类型
     *
     * @param type 类型值
     * @return 是否为栅格数据类型
     */
    public static boolean isRasterType(int type) {
        // True for 201 to 299, which covers DEM (201) and DOM (202).
        return type > RasterBegin && type < RasterEnd;
    }

    /**
     * 判断是否为模型数据类型
     *
     * @param type 类型值
     * @return 是否为模型数据类型
     */
    public static boolean isModelType(int type) {
        // True for 301 to 399. Model codes are spaced by tens with their variants after them, as
        // DAE 310 with 311 and 312, and all of them stay inside this band.
        return type > ModelBegin && type < ModelEnd;
    }

    /**
     * 判断是否为地图要素类型
     *
     * @param type 类型值
     * @return 是否为地图要素类型
     */
    public static boolean isElementType(int type) {
        // True for 401 to 499. The order in which SimpleElement (401) and CompositeElement (402)
        // are declared has no effect, because only the numeric value is tested.
        return type > ElementBegin && type < ElementEnd;
    }

    /**
     * 判断是否为分块类型
     *
     * @param type 类型值
     * @return 是否为分块类型
     */
    public static boolean isTileType(int type) {
        // True for 501 to 599, covering MapTile (501) through ObliqueTile (505).
        return type > TileBegin && type < TileEnd;
    }
}
