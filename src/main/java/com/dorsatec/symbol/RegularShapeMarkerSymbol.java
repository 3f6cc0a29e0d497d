/*
 * Holds the settings of a marker drawn as a regular shape: fill and border colors, border
 * thickness, a point count, two radii, an angle and an x/y offset. Jackson writes the type name in
 * "$type" and skips unknown properties on reading. The full constructor keeps the given Color
 * objects by reference. The copy constructor behind copy() copies both colors, so the result
 * shares no mutable state with its source.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 多边形标注
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegularShapeMarkerSymbol,http://www.Gs.com")
public class RegularShapeMarkerSymbol extends MarkerSymbol {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fill and border start with the same four component values, so a default marker has its
	 * border in its fill color.
	 */
	private Color fillColor = new Color((short)19,(short)181,(short)177,(short)153);  
	private int pointCount = 3;
	private double radius1 = 5;
	private double radius2 = 10;
	private double angle = 0;
	
	private Color borderColor = new Color((short)19,(short)181,(short)177,(short)153);  
	private int borderThickness = 1;
	
	/**
	 * Offsets have no initializer and so start at 0.0.
	 */
	private double offsetX;
	private double offsetY;
	
	
	public RegularShapeMarkerSymbol ()
	{
		
	}
	
	public RegularShapeMarkerSymbol(Color fillColor, int pointCount,
			double radius1, double radius2, double angle, Color borderColor,
			int borderThickness,double offsetX,double offsetY) {
		this.fillColor = fillColor;
		this.pointCount = pointCount;
		this.radius1 = radius1;
		this.radius2 = radius2;
		this.angle = angle;
		this.borderColor = borderColor;
		this.borderThickness = borderThickness;
		this.offsetX=offsetX;
		this.offsetY=offsetY;
	}

	/**
	 * Primitive fields are copied by value; a null color in the source leaves this instance's
	 * default color rather than null.
	 */
	public RegularShapeMarkerSymbol(RegularShapeMarkerSymbol regu) {
		super(regu);
		
		Color c=regu.fillColor;
		if(null!=c)
		{
			this.fillColor=c.copy();
		}
		this.pointCount=regu.pointCount;
		this.radius1=regu.radius1;
		this.radius2=regu.radius2;
		this.angle=regu.angle;
		
		Color c1=regu.borderColor;
		if(null!=c1)
		{
			this.borderColor=c1.copy();
		}
		this.borderThickness=regu.borderThickness;
		this.offsetX=regu.offsetX;
		this.offsetY=regu.offsetY;
	}


	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public int getPointCount() {
		return pointCount;
	}

	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}

	public double getRadius1() {
		return radius1;
	}

	public void setRadius1(double radius1) {
		this.radius1 = radius1;
	}

	public double getRadius2() {
		return radius2;
	}

	public void setRadius2(double radius2) {
		this.radius2 = radius2;
	}

	public double getAngle() {
		return angle;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	public int getBorderThickness() {
		return borderThickness;
	}

	public void setBorderThickness(int borderThickness) {
		this.borderThickness = borderThickness;
	}

	/**
	 * Declared to return Symbol, so callers that need the concrete type must cast the result.
	 */
	public Symbol copy()
	{
		return new RegularShapeMarkerSymbol(this);
	}

	public double getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(double offsetX) {
		this.offsetX = offsetX;
	}

	public double getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(double offsetY) {
		this.offsetY = offsetY;
	}
	

}
