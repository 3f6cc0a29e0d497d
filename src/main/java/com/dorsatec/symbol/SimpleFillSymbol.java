/*
 * Holds a single-color fill with an integer style code, copying its color on copy() so copies are
 * independent.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 简单填充
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("SimpleFillSymbol,http://www.Gs.com")
public class SimpleFillSymbol extends FillSymbol {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Style defaults to 5; the class passes the value through without checking it.
	 */
	private int style = 5;
	private Color fillColor = new Color((short)19,(short)181,(short)177,(short)153);  

	public SimpleFillSymbol ()
	{
		
	}
	
	/**
	 * Stores fillColor as given, so the caller and this symbol share one Color object.
	 */
	public SimpleFillSymbol(int style, Color fillColor) {
		this.style = style;
		this.fillColor = fillColor;
	}

	/**
	 * A null color in the source leaves this copy's default color.
	 */
	public SimpleFillSymbol(SimpleFillSymbol simFill) {
		super(simFill);
		
		this.style=simFill.style;
		Color c=simFill.fillColor;
		if(null!=c)
		{
			this.fillColor=c.copy();
		}
	}


	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}
	
	public Symbol copy()
	{
		return new SimpleFillSymbol(this);
	}

}
