/*
 * Describes a sphere by a centre point and a radius, created with an XYZ layout. Only
 * construction, copying, the accessors and SRID propagation to the centre do work. Spatial queries
 * throw UnsupportedOperationException, accept ignores the visitor, the type code is null and
 * isEmpty is always false.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName(value = "Sphere,http://www.Gs.com")
public class Sphere extends Geometry
{
	private static final long serialVersionUID = 1L;

	private Point center;

	private double radius;

	public Sphere()
	{
		super(GeometryLayoutEnum.XYZ);
	}

	public Sphere(Sphere obj)
	{
		// The centre is rebuilt through Point's copy constructor so the copy does not share it;
		// the radius is copied by value.
		super(obj);
		this.center = new Point(obj.center);
		this.radius = obj.radius;
	}

	public Point getCenter()
	{
		return center;
	}

	public void setCenter(Point center)
	{
		this.center = center;
	}

	public double getRadius()
	{
		return radius;
	}

	public void setRadius(double radius)
	{
		this.radius = radius;
	}

	@Override
	public void setSrid(int srid)
	{
		super.setSrid(srid);
		// The centre carries its own SRID, which is kept in step with the sphere's, so a centre
		// must be set before this is called.
		this.center.setSrid(srid);
	}

	@Override
	protected GeometryTypeEnum getGeometryType(int index)
	{
		return null;
	}

	@Override
	public Sphere clone()
	{
		return new Sphere(this);
	}

	@Override
	protected boolean contains(Point pt)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void accept(GeometryVisitor visitor)
	{
	}

	@Override
	public Envelope envelope()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Envelope inscribedEnvelope()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}
}
