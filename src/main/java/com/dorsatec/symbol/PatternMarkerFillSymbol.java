/*
 * Describes a fill made from a repeated marker pattern over a background color, as a plain data
 * holder that Jackson reads and writes with a "$type" property naming the class and whose unknown
 * properties it skips. Fields start at defaults, and the full constructor overwrites all of them.
 * The copy constructor behind copy() copies the marker and background, so later edits to one
 * symbol do not reach its copy.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 标记填充
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PatternMarkerFillSymbol,http://www.Gs.com")
public class PatternMarkerFillSymbol extends FillSymbol {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts as a new SimpleMarkerSymbol, so a copy made from a source whose marker is null keeps
	 * this default instead of null.
	 */
	private MarkerSymbol marker = new SimpleMarkerSymbol();
	private Color backGround = new Color((short)255, (short)255, (short)255, (short)255);
	private int width = 50;
	private int height = 50;
	private int style = 5;
	
	public PatternMarkerFillSymbol ()
	{

	}
	
	/**
	 * The marker is kept by reference while the background is copied, so backGround must not be
	 * null here or copy() throws a NullPointerException.
	 */
	public PatternMarkerFillSymbol(MarkerSymbol marker, Color backGround, int width, int height,
			int style) {
		this.marker = marker;
		this.backGround = backGround.copy();
		this.width = width;
		this.height = height;
		this.style = style;
	}
	
	public PatternMarkerFillSymbol(PatternMarkerFillSymbol pattern) {
		super(pattern);
		
		MarkerSymbol ms=pattern.marker;
		if(null!=ms)
		{
			this.marker = (MarkerSymbol) ms.copy();
		}
		Color c=pattern.backGround;
		if(null!=c)
		{
			this.backGround = c.copy();
		}
		this.width = pattern.width;
		this.height = pattern.height;
		this.style = pattern.style;
	}


	public MarkerSymbol getMarker() {
		return marker;
	}

	public void setMarker(MarkerSymbol marker) {
		this.marker = marker;
	}

	public Color getBackGround() {
		return backGround;
	}

	public void setBackGround(Color backGround) {
		this.backGround = backGround;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public Symbol copy()
	{
		return new PatternMarkerFillSymbol(this);
	}
	
}
