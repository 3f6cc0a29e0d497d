/*
 * Creates a tile layer on the web view bridge and later sends it a serialized source. The shorter
 * constructors all funnel into the five-argument one, filling in empty names, empty client
 * credentials and zIndex 0. That constructor stores the fields and then issues create_TileLayer
 * with the bridge id from getId().
 */
package com.dorsatec.layer;

import com.dorsatec.layer.source.Source;

public class TileLayer extends Layer {


    public TileLayer() {
        this("", "");
    }

    public TileLayer(String layerId, String name) {
        this(layerId, name, 0);
    }

    public TileLayer(String layerId, String name, int zIndex) {
        this(layerId, name, "", "", zIndex);
    }

    public TileLayer(String layerId, String name, String clientId, String clientSecret, int zIndex) {
        this.layerId = layerId;
        this.layerName = name;
        this.zIndex = zIndex;
        dWebView.callHandler("create_TileLayer", new Object[]{getId(), this.layerName, clientId, clientSecret, zIndex});
    }

    public void setSource(Source source) {
        this.stringfy(source);
        dWebView.callHandler("TileLayer_setSource", new Object[]{getId(), this.stringfy(source)});
    }

    @Override
    public LayerTypeEnum getLayerType() {
        return LayerTypeEnum.TileLayer;
    }
}
