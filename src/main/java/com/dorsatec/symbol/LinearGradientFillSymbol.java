/*
 * Fill symbol with a collection of gradient stops and an integer style. It inherits border colour,
 * thickness and opacity from FillSymbol. The style defaults to 5, and the stops start as an empty
 * collection. The copy constructor copies the stops instead of sharing them, so copy() gives an
 * independent gradient.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("LinearGradientFillSymbol,http://www.Gs.com")
public class LinearGradientFillSymbol extends FillSymbol {
    private static final long serialVersionUID = 1L;
    private StopCollection stops;
    private int style;

    /**
     * A null stops collection in the source becomes a fresh StopCollection. The style default of 5
     * is always overwritten by the source's style.
     */
    public LinearGradientFillSymbol(LinearGradientFillSymbol linear) {
        super(linear);
        this.stops = new StopCollection();

        if (linear.stops != null) {
            this.stops = linear.stops.copy();
        }

        this.style = 5;
        this.style = linear.style;
    }

    public LinearGradientFillSymbol() {
        this.stops = new StopCollection();
        this.style = 5;
    }

    public StopCollection getStops() {
        return this.stops;
    }

    public void setStops(StopCollection stops) {
        this.stops = stops;
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Symbol copy() {
        return new LinearGradientFillSymbol(this);
    }
}
