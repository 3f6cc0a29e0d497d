/*
 * Base line symbol that stores a width, with a default of 2.0. It also names its Jackson subtypes,
 * so "$type" values can be resolved when reading into LineSymbol. The copy constructor carries the
 * width over, and copy() uses it to return a new LineSymbol.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({
        @JsonSubTypes.Type(SimpleLineSymbol.class),
        @JsonSubTypes.Type(TextureLineSymbol.class)
})
@JsonTypeName("LineSymbol,http://www.Gs.com")
public class LineSymbol extends Symbol {
    private static final long serialVersionUID = 1L;
    private double width;

    // The 2.0 default is always replaced by the source's width.
    public LineSymbol(LineSymbol lineSymbol) {
        super(lineSymbol);
        this.width = (double) 2.0F;
        this.width = lineSymbol.width;
    }

    public LineSymbol() {
        this.width = (double) 2.0F;
    }

    public double getWidth() {
        return this.width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public Symbol copy() {
        return new LineSymbol(this);
    }
}
