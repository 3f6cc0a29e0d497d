/*
 * A Curve subtype with no segment data of its own; construction and copying go through Curve.
 * Containment and both envelope methods throw UnsupportedOperationException, visitors are never
 * called back, and it always reports itself as non-empty.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName(value = "Segment,http://www.Gs.com")
public class Segment extends Curve
{
	private static final long serialVersionUID = 1L;

	public Segment()
	{
	}

	public Segment(GeometryLayoutEnum layout)
	{
		super(layout);
	}

	public Segment(Segment obj)
	{
		super(obj);
	}

	@Override
	protected GeometryTypeEnum getGeometryType(int index)
	{
		// Returns null for every index, so callers that map type codes get null here.
		return null;
	}

	@Override
	public Segment clone()
	{
		return new Segment(this);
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
