/*
 * RGBA colour that Jackson reads and writes through its four annotated fields. Alpha is 255 when
 * absent. copy returns a new instance with the same values, and toHex gives lower-case hex.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 颜色：红、绿、蓝与透明度，各 0–255
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Color implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty
    private short r;
    @JsonProperty
    private short g;
    @JsonProperty
    private short b;
    @JsonProperty
    private short a = 255;

    public Color() {
    }

    public Color(short r, short g, short b, short a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public Color copy() {
        return new Color(r, g, b, a);
    }

    /** "#rrggbbaa" */
    public String toHex() {
        // Each channel prints as at least two hex digits, e.g. r=255, g=128, b=0, a=255 gives
        // #ff8000ff; a value above 255 prints three digits.
        return String.format("#%02x%02x%02x%02x", r, g, b, a);
    }
}
