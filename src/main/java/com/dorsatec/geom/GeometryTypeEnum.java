/*
 * Maps each geometry kind and layout to a WKT type name and an integer code. The Z, M and ZM
 * variants add 1000, 2000 and 3000 to the plain code. Subclasses pick an entry through their
 * getGeometryType(int) arrays, and getGeometryType(String) turns a type name back into an entry.
 */
package com.dorsatec.geom;

public enum GeometryTypeEnum {
	Geometry("GEOMETRY", 0),
	GeometryZ("GEOMETRY Z", 1000),
	GeometryM("GEOMETRY M", 2000),
	GeometryZM("GEOMETRY ZM", 3000),
	
	Point("POINT", 1),
	PointZ("POINT Z", 1001),
	PointM("POINT M", 2001),
	PointZM("POINT ZM", 3001),
	
	LineString("LINESTRING", 2),  
	LineStringZ("LINESTRING Z", 1002),
	LineStringM("LINESTRING M", 2002),
	LineStringZM("LINESTRING ZM", 3002),
	
	Polygon("POLYGON", 3),
	PolygonZ("POLYGON Z", 1003),
	PolygonM("POLYGON M", 2003),
	PolygonZM("POLYGON ZM", 3003),
	
	/**
	 * Envelope, Circle and Ellipse reuse the POLYGON names and codes, so neither value tells them
	 * apart from Polygon.
	 */
	Envelope("POLYGON", 3),
	EnvelopeZ("POLYGON Z", 1003),
	EnvelopeM("POLYGON M", 2003),
	EnvelopeZM("POLYGON ZM", 3003),
	
	Circle("POLYGON", 3),
	CircleZ("POLYGON Z", 1003),
	CircleM("POLYGON M", 2003),
	CircleZM("POLYGON ZM", 3003),
	
	Ellipse("POLYGON", 3),
	EllipseZ("POLYGON Z", 1003),
	EllipseM("POLYGON M", 2003),
	EllipseZM("POLYGON ZM", 3003),
	
	MultiPoint("MultiPoint", 4),
	MultiPointZ("MultiPoint Z", 1004),
	MultiPointM("MultiPoint M", 2004),
	MultiPointZM("MultiPoint ZM", 3004),
	
	MultiLineString("MULTILINESTRING", 5),
	MultiLineStringZ("MULTILINESTRING Z", 1005),
	MultiLineStringM("MULTILINESTRING M", 2005),
	MultiLineStringZM("MULTILINESTRING ZM", 3005),
	
	
	
	
	MultiPolygon("MultiPolygon", 6),
	MultiPolygonZ("MultiPolygon Z", 1006),
	MultiPolygonM("MultiPolygon M", 2006),
	MultiPolygonZM("MultiPolygon ZM", 3006),
	
	GeometryCollection("GEOMETRYCOLLECTION", 7),
	GeometryCollectionZ("GEOMETRYCOLLECTION Z", 1007),
	GeometryCollectionM("GEOMETRYCOLLECTION M", 2007),
	GeometryCollectionZM("GEOMETRYCOLLECTION ZM", 3007);

	private final String wkt;

	private final int wkb;

	GeometryTypeEnum(String wkt, int wkb) {
		this.wkt = wkt;
		this.wkb = wkb;
	}

	public String getWkt() {
		return this.wkt;
	}

	public int getWkb() {
		return this.wkb;
	}
	
	/**
	 * Matches case-insensitively and returns the first constant in declaration order, so "polygon
	 * z" yields PolygonZ, never EnvelopeZ. An unknown name falls back to Geometry.
	 */
	public static GeometryTypeEnum getGeometryType(String geometryType) {
		for (GeometryTypeEnum geoType : GeometryTypeEnum.values()) {
			if (geoType.getWkt().equalsIgnoreCase(geometryType)) {
				return geoType;
			}
		}
		return GeometryTypeEnum.Geometry;
	}
}
