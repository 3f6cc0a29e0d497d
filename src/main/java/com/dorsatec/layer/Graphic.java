/*
 * Pairs a layer with the item found in it, either an element or a feature depending on the
 * constructor used, leaving the other field null. The layers' select and edit methods check only
 * the field they expect.
 */
package com.dorsatec.layer;

import com.dorsatec.display.element.ElementBase;
import com.dorsatec.entity.def.GFeature;

public class Graphic {
    private Layer layer;
    private ElementBase element;
    private GFeature feature;

    public Graphic() {

    }

    public Graphic(Layer layer, ElementBase element) {
        this.layer = layer;
        this.element = element;
    }

    public Graphic(Layer layer, GFeature feature) {
        this.layer = layer;
        this.feature = feature;
    }

    public Layer getLayer() {
        return layer;
    }

    public void setLayer(Layer layer) {
        this.layer = layer;
    }

    public ElementBase getElement() {
        return element;
    }

    public void setElement(ElementBase element) {
        this.element = element;
    }

    public GFeature getFeature() {
        return feature;
    }

    public void setFeature(GFeature feature) {
        this.feature = feature;
    }
}
