/*
 * Mirrors a web-side feature layer filled from a WFS source, from single features or from a whole
 * collection, with a renderer applied by id. Added features are kept locally for getCount, get and
 * clear. Hit tests produce a Graphic built around a feature rather than an element, which is the
 * field select, unSelect and the edit methods check.
 */
package com.dorsatec.layer;

import androidx.arch.core.util.Function;

import com.dorsatec.entity.coll.GFeatureCollection;
import com.dorsatec.entity.def.GFeature;
import com.dorsatec.geom.Envelope;
import com.dorsatec.layer.source.WFSSource;
import com.dorsatec.render.FeatureRenderer;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.OnReturnValue;

public class FeatureLayer extends Layer {
    private List<GFeature> features;

    /**
     * The constructor request goes out before features is created, with an empty id and name.
     */
    public FeatureLayer() {
        super();
        String eventName = this.getConstructorHandlerName();
        dWebView.callHandler(eventName, new Object[]{this.getId(),"",""});
        this.features = new ArrayList<>();
    }

    public FeatureLayer(String layerId, String layerName) {
        this(layerId, layerName, 1);
    }

    public FeatureLayer(String layerId, String layerName, int zIndex) {
        // this() has already sent the empty-id constructor request, so a second request with the
        // real id, name and zIndex follows below.
        this();
        this.layerId = layerId;
        this.layerName = layerName;
        this.zIndex = zIndex;
        String eventName = this.getConstructorHandlerName();
        dWebView.callHandler(eventName, new Object[]{this.getId(),layerId,layerName,zIndex});
    }

    public void setSource(WFSSource wfsSource) {
        dWebView.callHandler("FeatureLayer_setSource", new Object[]{this.getId(),stringfy(wfsSource)});
    }

    public void add(GFeature gFeature) {
        if (gFeature == null) return;
        features.add(gFeature);
        dWebView.callHandler("FeatureLayer_add", new Object[]{getId(), gFeature.getId(),stringfy(gFeature)});
    }

    /**
     * Each item is cast to GFeature while being copied, so a non-feature item throws
     * ClassCastException before anything is sent. unReset runs after the copy and before
     * serialization.
     */
    public void addFeatureCollection(GFeatureCollection gFeatureCollection) {
        if (gFeatureCollection == null) return;
        int len = gFeatureCollection.size();
        for (int j = 0; j < len; j++) {
            features.add((GFeature) gFeatureCollection.get(j));
        }
        gFeatureCollection.unReset();
        dWebView.callHandler("FeatureLayer_addFeatureCollection", new Object[]{getId(), stringfy(gFeatureCollection)});

    }

    public void remove(GFeature gFeature) {
        if (gFeature == null) return;
        features.remove(gFeature);
        // The feature id is sent twice after the layer id.
        dWebView.callHandler("FeatureLayer_remove", new Object[]{getId(), gFeature.getId(),gFeature.getId()});
    }

    public void update(GFeature gFeature) {
        if (gFeature == null) return;
        dWebView.callHandler("FeatureLayer_update", new Object[]{getId(), gFeature.getId(),stringfy(gFeature)});
    }
    /**
     * Only the renderer's id is passed, not its settings.
     */
    public void render(FeatureRenderer featureRenderer) {
        dWebView.callHandler("FeatureLayer_render", new Object[]{getId(), featureRenderer.getId()});
    }

    @Override
    public LayerTypeEnum getLayerType() {
        return LayerTypeEnum.FeatureLayer;
    }

    @Override
    public void clear() {
        // destroy runs during iteration, so it must not remove the feature from this list;
        // super.clear then sends the web-side clear.
        for (GFeature feature : features) {
            feature.destroy();
        }
        features.clear();
        super.clear();
    }


    public void hitTest(double x, double y, Function<Graphic, Void> callback) {
        dWebView.callHandler("FeatureLayer_hitTest", new Object[]{getId(), x, y}, new OnReturnValue<String>() {
            @Override
            public void onValue(String ret) {
                // The reply is wrapped as a feature Graphic, so its element stays null.
                GFeature gFeature = (GFeature) parse(ret, GFeature.class);
                Graphic graphic = new Graphic(FeatureLayer.this, gFeature);

                if (callback != null) {
                    callback.apply(graphic);
                }
            }
        });

    }

    @Override
    public void select(Graphic graphic) {
        // Graphics holding only an element, such as those from ElementLayer hit tests, are ignored
        // here.
        if (graphic == null || graphic.getFeature() == null) return;
        GFeature gFeature = graphic.getFeature();
        dWebView.callHandler("FeatureLayer_select", new Object[]{getId(), gFeature.getId()});
    }

    @Override
    public void unSelect(Graphic graphic) {
        if (graphic == null || graphic.getFeature() == null) return;
        GFeature gFeature = graphic.getFeature();
        dWebView.callHandler("FeatureLayer_unSelect", new Object[]{getId(), gFeature.getId()});

    }

    public int getCount() {
        return this.features.size();
    }

    public GFeature get(int index) {
        return this.features.get(index);
    }

    public void selectEdit(Graphic graphic) {
        if (graphic == null || graphic.getFeature() == null) return;
        GFeature gFeature = graphic.getFeature();
        dWebView.callHandler("FeatureLayer_selectEdit", new Object[]{getId(),gFeature.getId()});

    }

    public void unSelectEdit(Graphic graphic) {
        if (graphic == null || graphic.getFeature() == null) return;
        GFeature gFeature = graphic.getFeature();
        dWebView.callHandler("FeatureLayer_unSelectEdit", new Object[]{getId(),gFeature.getId()});
    }

    public Envelope getExtent() {
        // Synchronous call; the string form of the returned value is parsed as an Envelope.
        String strEnvelope = callHandler("FeatureLayer_getExtent", new Object[]{getId()}).toString();
        Envelope envelope = (Envelope) parse(strEnvelope, Envelope.class);
        return envelope;
    }
}
