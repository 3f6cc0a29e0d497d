/*
 * Creates a vector tile layer on the bridge, either with a URL and client credentials or with only
 * an empty URL, and then loads a style. loadStyle sends a remote flag: online keeps the given URL,
 * while offline swaps in the path returned by MbtileUtils.getStyleFile and marks it as not remote.
 */
package com.dorsatec.layer;

import com.dorsatec.core.mbtile.MbtileUtils;

public class VectorTileLayer extends Layer {

    public VectorTileLayer(String layerId, String name, String url, String clientId, String clientSecret) {
        this.setLayerId(layerId);
        this.setLayerName(name);
        dWebView.callHandler("create_VectorTileLayer", new Object[]{getId(), url, clientId, clientSecret});
    }

    public VectorTileLayer(String layerId, String name) {
        this.setLayerId(layerId);
        this.setLayerName(name);
        dWebView.callHandler("create_VectorTileLayer", new Object[]{getId(), ""});
    }

    @Override
    public LayerTypeEnum getLayerType() {
        return LayerTypeEnum.VectorTileLayer;
    }

    public  void loadStyle(String url, boolean isOnline, String fontResPath){
        boolean isRemote=true;
        if (!isOnline)
        {
            url= MbtileUtils.getStyleFile(fontResPath) ;
            isRemote=false;
        }
        dWebView.callHandler("VectorTileLayer_loadStyle", new Object[]{getId(), url, isRemote});
    }
}
