/*
 * Holds the settings of a flowing-water fill: wave width, flow direction and speed, a water color
 * and a texture. The copy constructor behind copy() copies the color and texture, so a copy can be
 * changed without touching the original.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 水流动填充
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RippleSymbol,http://www.Gs.com")
public class RippleSymbol extends FillSymbol {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults are 5 for wave width, 45 for direction and 3 for speed; this class does not check
	 * or convert these values.
	 */
	private int waveWidth = 5;
	private double flowDirection = 45;
	private double flowSpeed = 3;
	private Color waterColor = new Color((short)0,(short)106,(short)180,(short)255);  
    /**
     * Starts as an empty Texture whose source is null; a copy keeps this default when the source
     * texture is null.
     */
    private Texture texture = new Texture();


	public RippleSymbol ()
	{
		
	}
	
	public RippleSymbol(RippleSymbol rippleSymbol) {
		super(rippleSymbol);
		
		this.waveWidth=rippleSymbol.waveWidth;
		this.flowDirection=rippleSymbol.flowDirection;
		this.flowSpeed=rippleSymbol.flowSpeed;
		
		Color c=rippleSymbol.waterColor;
		if(null!=c)
		{
			this.waterColor=c.copy();
		}
		
		Texture t=rippleSymbol.texture;
		if(null!=t)
		{
			this.texture=t.copy();
		}
	}


	public int getWaveWidth() {
		return waveWidth;
	}

	public void setWaveWidth(int waveWidth) {
		this.waveWidth = waveWidth;
	}

	public double getFlowDirection() {
		return flowDirection;
	}

	public void setFlowDirection(double flowDirection) {
		this.flowDirection = flowDirection;
	}

	public double getFlowSpeed() {
		return flowSpeed;
	}

	public void setFlowSpeed(double flowSpeed) {
		this.flowSpeed = flowSpeed;
	}

	public Color getWaterColor() {
		return waterColor;
	}

	public void setWaterColor(Color waterColor) {
		this.waterColor = waterColor;
	}

	public Texture getTexture() {
		return texture;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public Symbol copy()
	{
		return new RippleSymbol(this);
	}
}
