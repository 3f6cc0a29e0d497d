package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
	// Jackson maps a "$type" value back to a class through these entries; a subclass must be
	// registered here or in a listed subtype's list to be read as Geometry.
	@JsonSubTypes.Type(Circle.class), 
	@JsonSubTypes.Type(Cone.class), 
	@JsonSubTypes.Type(Cube.class), 
	@JsonSubTypes.Type(Curve.class),  
	@JsonSubTypes.Type(Cylinder.class),  
	@JsonSubTypes.Type(Ellipse.class),
	@JsonSubTypes.Type(Ellipsoid.class),  
	@JsonSubTypes.Type(Envelope.class),   
	@JsonSubTypes.Type(GeometryCollection.class), 
	@JsonSubTypes.Type(Point.class), 
	@JsonSubTypes.Type(Surface.class), 
	@JsonSubTypes.Type(Sphere.class), 
	@JsonSubTypes.Type(Square.class),
	@JsonSubTypes.Type(Wall.class)  })
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Geometry,http://www.Gs.com")
public abstract class Geometry implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private int spatialReference;
	
	// Not written to JSON; an instance read back gets the layout set by the constructor Jackson
	// uses.
	@JsonIgnore
	private final GeometryLayoutEnum coordinateDimension;

	/**
	 * Initialize a new instance of the Geometry class.
	 */
	protected Geometry() {
		this(GeometryLayoutEnum.XY);
	}

	/**
	 * Initialize a new instance of the Geometry class.
	 * 
	 * @param layout
	 *            The number of dimensions (GeometryLayoutEnum).
	 */
	protected Geometry(GeometryLayoutEnum layout) {
		this.coordinateDimension = layout;
		// The srid is 4326 unless a constructor takes one.
		this.spatialReference = 4326;
	}

	/**
	 * Initialize a new instance of the Geometry class.
	 * 
	 * @param geo
	 *            The geometry whose spatial reference and layout are copied.
	 */
	protected Geometry(Geometry geo) {
		// Copies srid and layout only; subclasses copy their own fields.
		this(geo.spatialReference, geo.coordinateDimension);
	}
	
	/**
	 * Initialize a new instance of the Geometry class.
	 * 
	 * @param srid
	 *            The ID of the spatial reference, or coordinate system, for the
	 *            geometry instance.
	 * @param layout
	 *            The number of dimensions (GeometryLayoutEnum).
	 */
	protected Geometry(int srid, GeometryLayoutEnum layout) {
		this.spatialReference = srid;
		this.coordinateDimension = layout;
	}

	/**
	 * 获取坐标系ID
	 * 
	 * @return 坐标系ID
	 */
	@JsonIgnore
	public int getSrid() {
		return spatialReference;
	}

	/**
	 * 设置坐标系ID
	 * 
	 * @param srid
	 *            坐标系ID
	 */
	public void setSrid(int srid) {
		this.spatialReference = srid;
	}

	/**
	 * 
	 * @return 获取当前几何体的类型.
	 */
	public final String geometryType() {
		// Names are shared across types, so an Envelope, Circle or Ellipse reports "POLYGON".
		return this.getGeometryType().getWkt();
	}

	/**
	 * Whether the geometry is 2d dimension.
	 * 
	 * @return
	 */
	@JsonIgnore
	public final boolean is2D() {
		return this.coordinateDimension == GeometryLayoutEnum.XY;
	}
	
	/**
	 * Whether the geometry is 3d Z dimension.
	 * 
	 * @return
	 */
	@JsonIgnore
	public final boolean is3D() {
		// Exact match only: an XYZM geometry gives false here and in isMeasured.
		return this.coordinateDimension == GeometryLayoutEnum.XYZ;
	}

	/**
	 * Whether the geometry is XYM dimension.
	 * 
	 * @return
	 */
	@JsonIgnore
	public final boolean isMeasured() {
		return this.coordinateDimension == GeometryLayoutEnum.XYM;
	}
	
	/**
	 * Whether the geometry is XYZM dimension.
	 * 
	 * @return
	 */
	@JsonIgnore
	public final boolean is4D() {
		return this.coordinateDimension == GeometryLayoutEnum.XYZM;
	}
	
	@JsonIgnore
	public final int coordinateDimension() {
		return this.coordinateDimension.getDimension();
	}
	
	@JsonIgnore
	public final GeometryTypeEnum getGeometryType() {
		// Index 0 for XY, 1 for XYZ, 2 for XYM, 3 for XYZM; subclass arrays are ordered plain, Z,
		// M, ZM to match.
		int index = 0;
		if (this.is3D()) index++;
		if (this.isMeasured()) index += 2;
		if (this.is4D()) index = 3;
		return this.getGeometryType(index);
	}
	
	public boolean contains(Geometry geometry) {
		// Only points are supported; any other geometry, or null, throws
		// UnsupportedOperationException.
		if (!Point.class.isInstance(geometry)) throw new UnsupportedOperationException();
		return this.contains((Point) Point.class.cast(geometry));
	}
	
	public abstract void accept(GeometryVisitor visitor);

	@Override
	public abstract Geometry clone();
	
	protected abstract boolean contains(Point point);

	public abstract Envelope envelope();

	@JsonIgnore
	protected abstract GeometryTypeEnum getGeometryType(int index);
	
	public abstract Envelope inscribedEnvelope();

	@JsonIgnore
	public abstract boolean isEmpty();
	
}
