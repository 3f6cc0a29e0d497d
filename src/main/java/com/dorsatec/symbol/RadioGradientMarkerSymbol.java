/*
 * Holds a gradient fill defined only by a collection of color stops, and copies it deeply so a
 * copied symbol owns its own stops and colors.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 图形点对称渐变填充
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RadioGradientMarkerSymbol,http://www.Gs.com")
public class RadioGradientMarkerSymbol extends FillSymbol {
	private static final long serialVersionUID = 1L;
	private StopCollection stops = new StopCollection();

	public RadioGradientMarkerSymbol ()
	{
		
	}
	
	/**
	 * A null stops field in the source leaves this instance's default empty collection in place.
	 */
	public RadioGradientMarkerSymbol(RadioGradientMarkerSymbol radio) {
		super(radio);
		
		StopCollection sc=radio.stops;
		if(null!=sc)
		{
			this.stops=sc.copy();
		}
	}

	/**
	 * Keeps the given collection itself, so later changes to it show through this symbol.
	 */
	public RadioGradientMarkerSymbol(StopCollection stops) {
		this.stops = stops;
	}

	public StopCollection getStops() {
		return stops;
	}

	public void setStops(StopCollection stops) {
		this.stops = stops;
	}

	public Symbol copy()
	{
		return new RadioGradientMarkerSymbol(this);
	}
}
