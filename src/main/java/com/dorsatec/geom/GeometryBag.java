/*
 * A mixed-geometry collection that adds no rules to GeometryCollection. canAdd is not overridden,
 * so any child with a matching coordinate count is accepted. The no-argument constructor falls
 * through to the XY layout, and clone deep-copies every child through the inherited copy
 * constructor.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 表示空间中的几何对象的集合
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GeometryBag,http://www.Gs.com")
public class GeometryBag extends GeometryCollection {
	
	private static final long serialVersionUID = 1L;

	public GeometryBag() {
		
	}
	
	/**
	 * Initialize a new instance of the GeometryBag class.
	 * 
	 * @param layout
	 *            The number of dimensions (GeometryLayoutEnum).
	 */
	public GeometryBag(GeometryLayoutEnum layout) {
		super(layout);
	}
	
	public GeometryBag(GeometryBag geometryBag) {
		super(geometryBag);
	}
	
	@Override
	public GeometryBag clone() {
		return new GeometryBag(this);
	}

}
