/*
 * Picture marker that Jackson writes with a "$type" property holding this class's type name, so
 * reading picks this class back out. On top of MarkerSymbol's fields it carries the image source,
 * size, anchor offset and rotation. The copy constructor first runs MarkerSymbol's copy and then
 * takes the six fields of its own, and copy is built on it.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 图片标注：source 为图片地址（可为 data URI），offsetX/offsetY 为锚点相对图片左上角的像素偏移
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PictureMarkerSymbol,http://www.Gs.com")
public class PictureMarkerSymbol extends MarkerSymbol {
    private static final long serialVersionUID = 1L;

    @JsonProperty
    private String source;
    @JsonProperty
    private int width;
    @JsonProperty
    private int height;
    @JsonProperty
    private double offsetX;
    @JsonProperty
    private double offsetY;
    @JsonProperty
    private float rotation;

    /**
     * No-arg constructor that Jackson uses before it fills the annotated fields; until then the
     * numbers are 0 and source is null.
     */
    public PictureMarkerSymbol() {
    }

    /**
     * The strings and primitives are copied field by field, so later setter calls on either symbol
     * do not affect the other.
     */
    public PictureMarkerSymbol(PictureMarkerSymbol symbol) {
        super(symbol);
        this.source = symbol.source;
        this.width = symbol.width;
        this.height = symbol.height;
        this.offsetX = symbol.offsetX;
        this.offsetY = symbol.offsetY;
        this.rotation = symbol.rotation;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Returns a PictureMarkerSymbol typed as Symbol, so callers can copy any symbol without
     * knowing its class.
     */
    public Symbol copy() {
        return new PictureMarkerSymbol(this);
    }
}
