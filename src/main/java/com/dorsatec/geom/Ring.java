/*
 * A LinearRing subtype that adds no state or behaviour of its own; it carries its own "$type" name
 * for JSON, and each constructor forwards to LinearRing.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName(value = "Ring,http://www.Gs.com")
public class Ring extends LinearRing
{
	private static final long serialVersionUID = 1L;

	public Ring()
	{
	}

	public Ring(GeometryLayoutEnum layout)
	{
		super(layout);
	}

	public Ring(Ring obj)
	{
		super(obj);
	}
}
