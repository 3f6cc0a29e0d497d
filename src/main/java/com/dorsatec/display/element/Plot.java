/*
 * Describes a plotted shape by its control points plus a rotate point and a center point,
 * serialized with a $type tag. copy and the copy constructor duplicate every point through Point's
 * copy constructor, so the copy shares no point with its source.
 */
package com.dorsatec.display.element;

import com.dorsatec.geom.Point;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "$type")
@JsonTypeName("Plot,http://www.Gs.com")
public class Plot implements Serializable{
	private static final long serialVersionUID = 1L;

	
	/**
	 * Starts with an empty control point list and with null rotate and center points.
	 */
	public Plot() {
		
	}
	public Plot(Plot plot) {
		for (Point point : plot.controlPoints) {
			controlPoints.add(new Point(point));
		}
		this.rotatePoint = new Point(plot.rotatePoint);
		this.centerPoint = new Point(plot.centerPoint);
	}
	
	private List<Point> controlPoints = new ArrayList<Point>();
	public List<Point> getControlPoints() {
		return controlPoints;
	}
	/**
	 * Keeps the given list itself, so later changes made to that list show in this plot.
	 */
	public void setControlPoints(List<Point> controlPoints) {
		this.controlPoints = controlPoints;
	}
	public Point getRotatePoint() {
		return rotatePoint;
	}
	public void setRotatePoint(Point rotatePoint) {
		this.rotatePoint = rotatePoint;
	}
	public Point getCenterPoint() {
		return centerPoint;
	}
	public void setCenterPoint(Point centerPoint) {
		this.centerPoint = centerPoint;
	}
	private Point rotatePoint;
	private Point centerPoint;
	
	public Plot copy() {
		return new Plot(this);
	}
	public void transformTo(int srid) {
	}
}
