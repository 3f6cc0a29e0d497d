/*
 * Describes a wall by three lists (positions, minimum heights and maximum heights) in an XYZ
 * layout. Copying builds new lists, rebuilding each Point and reusing the immutable Double values,
 * and changing the SRID updates every position. Spatial queries throw
 * UnsupportedOperationException, accept does nothing and isEmpty is always false.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Vector;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName(value = "Wall,http://www.Gs.com")
public class Wall extends Geometry
{
	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument constructor leaves all three lists null. Setting the SRID needs positions
	 * set first, and copying needs all three lists set.
	 */
	private Vector<Point> positions;

	private Vector<Double> minHeights;

	private Vector<Double> maxHeights;

	public Wall()
	{
		super(GeometryLayoutEnum.XYZ);
	}

	public Wall(Wall obj)
	{
		super(obj);
		this.positions = new Vector<Point>();
		for (Point pt : obj.positions)
		{
			this.positions.add(new Point(pt));
		}
		this.minHeights = new Vector<Double>();
		for (Double h : obj.minHeights)
		{
			this.minHeights.add(h);
		}
		this.maxHeights = new Vector<Double>();
		for (Double h : obj.maxHeights)
		{
			this.maxHeights.add(h);
		}
	}

	/**
	 * Returns the live list rather than a copy, so changes the caller makes show up in this wall.
	 */
	public Vector<Point> getPositions()
	{
		return positions;
	}

	public void setPositions(Vector<Point> positions)
	{
		this.positions = positions;
	}

	public Vector<Double> getMinHeights()
	{
		return minHeights;
	}

	public void setMinHeights(Vector<Double> minHeights)
	{
		this.minHeights = minHeights;
	}

	public Vector<Double> getMaxHeights()
	{
		return maxHeights;
	}

	public void setMaxHeights(Vector<Double> maxHeights)
	{
		this.maxHeights = maxHeights;
	}

	@Override
	public void setSrid(int srid)
	{
		super.setSrid(srid);
		for (Point pt : positions)
		{
			pt.setSrid(srid);
		}
	}

	@Override
	protected GeometryTypeEnum getGeometryType(int index)
	{
		return null;
	}

	@Override
	public Wall clone()
	{
		return new Wall(this);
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
