/*
 * Holds a solid ellipsoid as a center point with three radii along x, y and z, and the default
 * constructor gives the XYZ layout. Getters, setters, SRID propagation and cloning work. contains,
 * envelope and inscribedEnvelope throw UnsupportedOperationException, and accept leaves the
 * visitor uncalled.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 表示空间中的椭球体
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Ellipsoid,http://www.Gs.com")
public class Ellipsoid extends Geometry {

	private static final long serialVersionUID = 1L;

	private Point center;

	private double radiusX;
	
	private double radiusY;
	
	private double radiusZ;
	
	/**
	 * 默认构造
	 */
	public Ellipsoid() {
		// Fixes the layout to XYZ, so coordinateDimension() returns 3.
		super(GeometryLayoutEnum.XYZ);
	}

	public Ellipsoid(Ellipsoid ellipsoid) {
		super(ellipsoid);
		// Copies the center into a new Point, so the clone owns its own center.
		this.center = new Point(ellipsoid.center);
		this.radiusX = ellipsoid.radiusX;
		this.radiusY = ellipsoid.radiusY;
		this.radiusZ = ellipsoid.radiusZ;
	}

	/**
	 * 获取中心点
	 * @return
	 */
	public Point getCenter() {
		return center;
	}

	public void setCenter(Point center) {
		this.center = center;
	}

	/**
	 * 半径 获取
	 * @return
	 */
	public double getRadiusX() {
		return radiusX;
	}

	public void setRadiusX(double radiusX) {
		this.radiusX = radiusX;
	}

	/**
	 * 半径 获取
	 * @return
	 */
	public double getRadiusY() {
		return radiusY;
	}

	public void setRadiusY(double radiusY) {
		this.radiusY = radiusY;
	}

	/**
	 * 半径 获取
	 * @return
	 */
	public double getRadiusZ() {
		return radiusZ;
	}

	public void setRadiusZ(double radiusZ) {
		this.radiusZ = radiusZ;
	}

	@Override
	public void setSrid(int srid) {
		super.setSrid(srid);
		// Propagates the SRID to the center point, which must already be set.
		this.center.setSrid(srid);
	}
	
	@Override
	protected GeometryTypeEnum getGeometryType(int index) {
		// Returns null for every layout index, since GeometryTypeEnum has no ellipsoid entries.
		return null;
	}

	@Override
	public Ellipsoid clone() {
		return new Ellipsoid(this);
	}

	@Override
	protected boolean contains(Point point) {
		// Also reached through Geometry.contains(Geometry) when a Point is passed, so that call
		// throws too.
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void accept(GeometryVisitor visitor) {
	}
	
	@Override
	public Envelope envelope() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public Envelope inscribedEnvelope() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

}
