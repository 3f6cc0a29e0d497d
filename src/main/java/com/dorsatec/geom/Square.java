/*
 * Describes a square by a centre point and a side length. Construction, copying, the accessors and
 * SRID propagation to the centre do work. Spatial queries throw UnsupportedOperationException,
 * accept does nothing, the type code is null and isEmpty is always false.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName(value = "Square,http://www.Gs.com")
public class Square extends Geometry
{
	private static final long serialVersionUID = 1L;

	private Point center;

	private double side;

	/**
	 * No layout is passed here, unlike Sphere, so the layout is whatever Geometry's no-argument
	 * constructor sets.
	 */
	public Square()
	{
	}

	public Square(Square obj)
	{
		super(obj);
		// The copy gets its own centre Point; the side length is copied by value.
		this.center = new Point(obj.center);
		this.side = obj.side;
	}

	public Point getCenter()
	{
		return center;
	}

	public void setCenter(Point center)
	{
		this.center = center;
	}

	public double getSide()
	{
		return side;
	}

	public void setSide(double side)
	{
		this.side = side;
	}

	@Override
	public void setSrid(int srid)
	{
		super.setSrid(srid);
		// The centre must be set before this is called, since its SRID is updated along with the
		// square's.
		this.center.setSrid(srid);
	}

	@Override
	protected GeometryTypeEnum getGeometryType(int index)
	{
		return null;
	}

	@Override
	public Square clone()
	{
		return new Square(this);
	}

	@Override
	public void accept(GeometryVisitor visitor)
	{
	}

	@Override
	protected boolean contains(Point pt)
	{
		throw new UnsupportedOperationException();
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
