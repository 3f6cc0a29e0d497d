/*
 * Serializable description of a layer source: an integer type, 0 by default, and an extent that
 * starts as the whole range (-180, -90) to (180, 90) until setExtent replaces it.
 */
package com.dorsatec.layer.source;

import com.dorsatec.geom.Envelope;

import java.io.Serializable;

public class Source implements Serializable {

    public Source() {

    }

    private int sourceType = 0;

    private Envelope extent = new Envelope(-180, -90, 180, 90);

    public int getSourceType() {
        return sourceType;
    }

    public Source(int sourceType) {
        this();
        this.sourceType = sourceType;
    }

    public Envelope getExtent() {
        return extent;
    }

    public void setExtent(Envelope extent) {
        this.extent = extent;
    }
}
