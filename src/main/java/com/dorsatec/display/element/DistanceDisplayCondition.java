/*
 * Holds a near and far distance pair that is serialized with a $type tag and copied field by
 * field, either through the copy constructor or through clone.
 */
package com.dorsatec.display.element;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "$type")
@JsonTypeName("DistanceDisplayCondition,http://www.Gs.com")
public class DistanceDisplayCondition implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Leaves near and far at 0.0.
	 */
	public DistanceDisplayCondition() {
		
	}
	public DistanceDisplayCondition(DistanceDisplayCondition condition) {
		this(condition.near, condition.far);
	}

	/**
	 * Stores both values as given, with no check that near is below far.
	 */
	public DistanceDisplayCondition( double near, double far) {
		this.near = near;
		this.far = far;
		
	}

	private double near;
	private double far;

	public double getNear() {
		return near;
	}

	public void setNear(double near) {
		this.near = near;
	}

	public double getFar() {
		return far;
	}

	public void setFar(double far) {
		this.far = far;
	}

	/**
	 * Builds a new instance through the copy constructor instead of Object.clone.
	 */
	public DistanceDisplayCondition clone() {
		return new DistanceDisplayCondition(this);
	}

}
