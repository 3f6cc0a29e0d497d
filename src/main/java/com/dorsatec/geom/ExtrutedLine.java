/*
 * Adds no state or behaviour to LineString. The copy constructor delegates to LineString's, clone
 * returns an ExtrutedLine, and accept leaves the visitor uncalled, so visitors never see this
 * shape.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ExtrutedLine,http://www.Gs.com")
public class ExtrutedLine extends LineString {

	private static final long serialVersionUID = 1L;

	public ExtrutedLine() {
		
	}
	
	public ExtrutedLine(GeometryLayoutEnum layout) {
		super(layout);
	}
	
	public ExtrutedLine(ExtrutedLine extrutedline) {
		super(extrutedline);
	}
	
	@Override
	public ExtrutedLine clone() {
		return new ExtrutedLine(this);
	}
	
	@Override
	public void accept(GeometryVisitor visitor) {
		
	}
}
