/*
 * Describes an image texture by a source string, an opacity, and an integer width and height, and
 * the texture-based symbols copy it through their copy constructors. Its copy constructor copies
 * all four fields, and since they are primitives or an immutable String, a copy is fully
 * independent.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

/**
 * 材质
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Texture,http://www.Gs.com")
public class Texture implements Serializable {
	private static final long serialVersionUID = 1L;
	private String source;
	/**
	 * Opacity defaults to 1, while width and height default to 0 and source to null.
	 */
	private double opacity = 1;
	private int width;
	private int height;


	public Texture ()
	{

	}

	public Texture(Texture texture) {
		this.source=texture.source;
		this.opacity=texture.opacity;
		this.width=texture.width;
		this.height=texture.height;
	}



	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public double getOpacity() {
		return opacity;
	}

	public void setOpacity(double opacity) {
		this.opacity = opacity;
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

	public Texture copy()
	{
		return new Texture(this);
	}
}
