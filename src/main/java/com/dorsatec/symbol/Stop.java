/*
 * Pairs an integer step with a color as one point of a gradient; copy() copies the color, so a
 * copied stop never shares it with its source.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

/**
 * 渐变停顿点
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Stop,http://www.Gs.com")
public class Stop implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int step;
	/**
	 * Starts as a new Color() with that class's defaults, which a copy keeps when the source color
	 * is null.
	 */
	private Color color = new Color();
	
	
	public Stop ()
	{
		
	}
	
	public Stop(int step, Color color) {
		this.step = step;
		this.color = color;
	}
	
	public Stop(Stop stop) {
		this.step=stop.step;
		Color c=stop.color;
		if(null!=c)
		{
			this.color=c.copy();
		}
	}


	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Stop copy()
	{
		return new Stop(this);
	}
	
}
