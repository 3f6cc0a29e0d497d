/*
 * Symbol that pairs an outline with a fill. The outline is given by style, width and colour. The
 * defaults are style 5, width 5.0, an opaque colour and a SimpleFillSymbol fill. The copy
 * constructor takes the scalar values directly and deep-copies the colour and the fill when
 * present, so copy() never shares either with the source.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("MixSymbol,http://www.Gs.com")
public class MixSymbol extends Symbol {
    private static final long serialVersionUID = 1L;
    private int lineStyle;
    private double lineWidth;
    private Color lineColor;
    private FillSymbol fill;

    /**
     * The scalar defaults are always overwritten. The colour and fill keep their defaults only
     * when the source's values are null. For example, a source with width 2.5 and a null fill
     * copies as width 2.5 with a new SimpleFillSymbol.
     */
    public MixSymbol(MixSymbol mixSymbol) {
        super(mixSymbol);
        this.lineStyle = 5;
        this.lineStyle = mixSymbol.lineStyle;
        this.lineWidth = 5.0F;
        this.lineWidth = mixSymbol.lineWidth;
        this.lineColor = new Color((short) 0, (short) 0, (short) 0, (short) 255);

        if (mixSymbol.lineColor != null) {
            this.lineColor = mixSymbol.lineColor.copy();
        }

        this.fill = new SimpleFillSymbol();

        if (mixSymbol.fill != null) {
            // The cast holds because a FillSymbol's copy() returns a FillSymbol for the types
            // shown here.
            this.fill = (FillSymbol) mixSymbol.fill.copy();
        }

    }

    public MixSymbol() {
        this.lineStyle = 5;
        this.lineWidth = 5.0F;
        this.lineColor = new Color((short) 0, (short) 0, (short) 0, (short) 255);
        this.fill = new SimpleFillSymbol();
    }

    public int getLineStyle() {
        return this.lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public double getLineWidth() {
        return this.lineWidth;
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    public Color getLineColor() {
        return this.lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    public FillSymbol getFill() {
        return this.fill;
    }

    /**
     * Accepts null. A later copy then gets a new SimpleFillSymbol in its place.
     */
    public void setFill(FillSymbol fill) {
        this.fill = fill;
    }

    public Symbol copy() {
        return new MixSymbol(this);
    }
}
