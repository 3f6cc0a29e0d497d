/*
 * Holds a text label as a marker: the string, font family, size and weight, foreground color,
 * alignment, rotation, a border color and thickness, and an x/y offset. Jackson reads and writes
 * it as a "$type"-tagged object and ignores unknown properties. copy() returns TextSymbol itself
 * through the copy constructor, which copies both colors and takes the strings by reference, since
 * String values cannot change.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 文字标注
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("TextSymbol,http://www.Gs.com")
public class TextSymbol extends MarkerSymbol {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Text has no default and stays null until set.
	 */
	private String text;
    private String fontFamilyName = "Arial";//字体的名称
    private int fontSize = 12;//字体大小  
    private double fontWeight = 400;//字体粗细
    private Color foreground = new Color((short)0,(short)0,(short)0,(short)255);  
    /**
     * Alignment is a free string that defaults to center; nothing here checks its value.
     */
    private String textAlign = "center";
    private double rotation = 0;
    
    /**
     * The border starts in the same color as the foreground, with thickness 3.
     */
    private Color borderColor = new Color((short)0,(short)0,(short)0,(short)255);
    private int borderThickness = 3;
    
    private double offsetX;
	private double offsetY;

	public TextSymbol ()
	{
		
	}
	
	/**
	 * A null color in the source keeps this instance's default color rather than null, so the copy
	 * can differ from its source in that field.
	 */
	public TextSymbol(TextSymbol textSymbol) {
		super(textSymbol);
		
		text=textSymbol.text;
		fontFamilyName=textSymbol.fontFamilyName;
		fontSize=textSymbol.fontSize;
		fontWeight=textSymbol.fontWeight;
		Color c=textSymbol.foreground;
		if(null!=c)
		{
			this.foreground=c.copy();
		}
		textAlign=textSymbol.textAlign;
		rotation=textSymbol.rotation;
		Color c1=textSymbol.borderColor;
		if(null!=c1)
		{
			this.borderColor=c1.copy();
		}
		this.borderThickness=textSymbol.borderThickness;
		this.offsetX=textSymbol.offsetX;
		this.offsetY=textSymbol.offsetY;

	}


	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFontFamilyName() {
		return fontFamilyName;
	}

	public void setFontFamilyName(String fontFamilyName) {
		this.fontFamilyName = fontFamilyName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public double getFontWeight() {
		return fontWeight;
	}

	public void setFontWeight(double fontWeight) {
		this.fontWeight = fontWeight;
	}

	public Color getForeground() {
		return foreground;
	}

	/**
	 * Stores the given Color itself, so later changes the caller makes to it show in this symbol.
	 */
	public void setForeground(Color foreGround) {
		this.foreground = foreGround;
	}

	public String getTextAlign() {
		return textAlign;
	}

	public void setTextAlign(String textAlign) {
		this.textAlign = textAlign;
	}

	public double getRotation() {
		return rotation;
	}

	public void setRotation(double rotation) {
		this.rotation = rotation;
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

	public TextSymbol copy()
	{
		return new TextSymbol(this);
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
