/*
 * Base fill symbol that holds a border colour, a border thickness and an opacity. It also lists
 * its Jackson subtypes, so "$type" names can be resolved to those classes when reading into
 * FillSymbol. The defaults are thickness 1, opacity 1.0 and a fixed border colour, the same one
 * LineCombinedSymbol gives its first line. The copy constructor and copy() give a duplicate whose
 * border colour is copied rather than shared.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({
        @JsonSubTypes.Type(LinearGradientFillSymbol.class),
        @JsonSubTypes.Type(PatternMarkerFillSymbol.class),
        @JsonSubTypes.Type(RadioGradientMarkerSymbol.class),
        @JsonSubTypes.Type(RippleSymbol.class),
        @JsonSubTypes.Type(SimpleFillSymbol.class),
        @JsonSubTypes.Type(TextureFillSymbol.class)
})
@JsonTypeName("FillSymbol,http://www.Gs.com")
public class FillSymbol extends Symbol {
    private static final long serialVersionUID = 1L;
    private Color borderColor;
    private int borderThickness;
    private double opacity;

    // The defaults for thickness and opacity are overwritten at once by the source's values. Only
    // the border colour keeps its default, and only when the source's colour is null. For example,
    // a source with thickness 3 and a null colour copies as thickness 3 with the default colour.
    public FillSymbol(FillSymbol fillSymbol) {
        super(fillSymbol);
        this.borderColor = new Color((short) 19, (short) 181, (short) 177, (short) 153);
        if (fillSymbol.borderColor != null) {
            this.borderColor = fillSymbol.borderColor.copy();
        }
        // This default never survives: the next line always replaces it.
        this.borderThickness = 1;
        this.borderThickness = fillSymbol.borderThickness;
        this.opacity = 1.0;
        this.opacity = fillSymbol.opacity;
    }

    public FillSymbol() {
        this.borderColor = new Color((short) 19, (short) 181, (short) 177, (short) 153);
        this.borderThickness = 1;
        this.opacity = 1.0;
    }

    public Color getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderThickness() {
        return this.borderThickness;
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
    }

    public double getOpacity() {
        return this.opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    // Builds a FillSymbol even when called on a subclass. Subclasses shown here override copy() to
    // keep their own type.
    public Symbol copy() {
        return new FillSymbol(this);
    }
}
