/*
 * Holds a plain line's color and integer style on top of what LineSymbol keeps; the copy
 * constructor hands the source to LineSymbol's copy constructor for the inherited part, then
 * copies the color here.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 简单线
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("SimpleLineSymbol,http://www.Gs.com")
public class SimpleLineSymbol extends LineSymbol {
	
	private static final long serialVersionUID = 1L;
	
	private Color color = new Color((short)19,(short)181,(short)177,(short)153);  
	private int style = 5;

	/**
	 * The only constructor that is not a copy constructor takes no values, so color and style are
	 * set through the setters or by Jackson.
	 */
	public SimpleLineSymbol ()
	{

	}

	public SimpleLineSymbol(SimpleLineSymbol line) {
		super(line);
		this.style=line.style;
		Color c=line.color;
		if(null!=c)
		{
			this.color=c.copy();
		}
	}
	


	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}
	
	public Symbol copy()
	{
		return new SimpleLineSymbol(this);
	}

}
