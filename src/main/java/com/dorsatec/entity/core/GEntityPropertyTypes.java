/*
 * Assigns integer data type codes in bands of one hundred: primitives below 100, then geometry,
 * raster, model, element and tile types, with Begin and End constants marking each band. Each
 * is...Type check tests a code against one band and excludes both bounds, so marker values such as
 * 100, 200 or 400 belong to no band. ElementProperty.typeOf relies on isElementType to accept a
 * code.
 */
package com.dorsatec.entity.core;

/**
 * EGIS entity property type class definitions
 *
 */
public class GEntityPropertyTypes extends PrimitiveProperty {
	//geometry types definition
	public static final int GeometryBegin = 100;
	public static final int Geometry = 101;
	public static final int Point = 102;
	public static final int LineString = 103;
	public static final int Polygon = 104;
	public static final int MultiPoint = 105;
	public static final int MultiLineString = 106;
	public static final int MultiPolygon = 107;
	public static final int GeometryCollection = 108;
	public static final int Lseg = 109;
	public static final int Box = 110;
	public static final int Path = 111;
	public static final int Circle = 112;
	/**
	 * The End of one band equals the Begin of the next, so 200 is both GeometryEnd and RasterBegin
	 * and falls in neither range.
	 */
	public static final int GeometryEnd = 200;
	
	//raster types definition
	public static final int RasterBegin = 200;
	public static final int DEM = 201;
	public static final int DOM = 202;
	public static final int RasterEnd = 300;
	
	//model types definition
	public static final int ModelBegin = 300;
	/**
	 * Model codes come in groups of ten, one group per format family, with the variants numbered
	 * just after the base code.
	 */
	public static final int DAE = 310;
	public static final int FileDAE = 311;
	public static final int BinaryDAE = 312;
	public static final int OBJ = 320;
	public static final int FileOBJ = 321;
	public static final int BinaryOBJ = 322;
	public static final int GLTF = 330;
	public static final int PipePointGLTF = 335;
	public static final int PipeLineGLTF = 336;
	public static final int ModelEnd = 400;
	
	//element types definition
	public static final int ElementBegin = 400;
	public static final int CompositeElement = 402;//common composite element types definition
	public static final int SimpleElement = 401;//common simple element types definition
	public static final int PlotElement = 403;//plot element types definition
	public static final int ElementEnd = 500;
	
	//tile definition
	public static final int TitleBegin = 500;
	public static final int MapTile = 501;
	public static final int VectorTile = 502;
	public static final int TerraintTile = 503;
	public static final int ModelTile = 504;
	public static final int ObliqueTile = 505;
	public static final int TileEnd = 600;

	public static boolean isPrimitiveType(int t_code) {
		// Accepts 0 to 99; negative codes match no band.
		return t_code > -1 && t_code < 100;
	}
	
	public static boolean isGeometryType(int t_code) {
		// Accepts 101 to 199, so Geometry (101) is the lowest code that passes.
		return t_code > 100 && t_code < 200;
	}
	
	public static boolean isRasterType(int t_code) {
		return t_code > 200 && t_code < 300;
	}
	
	public static boolean isModelType(int t_code) {
		return t_code > 300 && t_code < 400;
	}
	
	public static boolean isElementType(int t_code) {
		return t_code > 400 && t_code < 500;
	}
	
	public static boolean isTileType(int t_code) {
		// Accepts 501 to 599; TileEnd (600) and anything above it match no band.
		return t_code > 500 && t_code < 600;
	}
}
