/*
 * Abstract base for area geometries that only forwards its constructors to Geometry. Its JSON
 * annotations register Polygon as a subtype, so a "$type" naming Polygon can be read into a
 * Surface-typed field.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName(value = "Surface,http://www.Gs.com")
@JsonSubTypes({ @JsonSubTypes.Type(value = Polygon.class) })
public abstract class Surface extends Geometry
{
	private static final long serialVersionUID = 1L;

	protected Surface()
	{
		super();
	}

	protected Surface(GeometryLayoutEnum layout)
	{
		super(layout);
	}

	protected Surface(Surface obj)
	{
		super(obj);
	}

	protected Surface(int srid, GeometryLayoutEnum layout)
	{
		super(srid, layout);
	}
}
