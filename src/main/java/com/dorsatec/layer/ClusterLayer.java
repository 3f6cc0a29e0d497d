/*
 * Creates a web-side cluster layer from a distance, three serialized colors and a line size, then
 * mirrors element adds and removes to it through the WebView bridge while keeping a local list.
 * Hit tests answer asynchronously through a caller-supplied callback that receives a Graphic.
 */
package com.dorsatec.layer;

import androidx.arch.core.util.Function;

import com.dorsatec.display.element.Element;
import com.dorsatec.display.element.ElementBase;
import com.dorsatec.symbol.Color;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.OnReturnValue;

public class ClusterLayer extends Layer {
    private List<Element> elements;

    /**
     * 聚合图层
     *
     * @param layerId         图层id
     * @param layerName       图层名称
     * @param distance        聚合距离
     * @param clusterTextFill 中间聚合点数字颜色
     * @param clusterFill     中间聚合点填充颜色
     * @param clusterStroke   中间聚合点边框颜色
     * @param clusterLineSize 中间聚合点边框粗细
     */
    public ClusterLayer(String layerId, String layerName, int distance, Color clusterTextFill, Color clusterFill,
                        Color clusterStroke, int clusterLineSize) {
        this.layerId = layerId;
        this.layerName = layerName;
        this.elements = new ArrayList<Element>();
        String eventName = this.getConstructorHandlerName();

        // Colors are turned into strings before sending, and a bridge failure is only printed.
        // zIndex is never set here, so it keeps Layer's default of 1.
        try {
            dWebView.callHandler(eventName, new Object[]{this.getId(), layerId, layerName, distance,
                    stringfy(clusterTextFill), stringfy(clusterFill), stringfy(clusterStroke), clusterLineSize
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(Element element) {
        if (element == null) return;
        elements.add(element);
        dWebView.callHandler("ClusterLayer_add", new Object[]{getId(), element.getId(),stringfy(element)});
    }

    /**
     * Every entry, nulls included, is appended locally, then the whole list is sent in one bridge
     * call rather than one call per element.
     */
    public void add(List<Element> elements) {
        if (elements == null) return;
        for (Element element : elements) {
            this.elements.add(element);
        }
        dWebView.callHandler("ClusterLayer_addElements", new Object[]{getId(), stringfy(elements)});
    }

    public void remove(Element element) {
        if (element == null) return;
        elements.remove(element);
        dWebView.callHandler("ClusterLayer_remove", new Object[]{getId(), element.getId()});
    }

    @Override
    public LayerTypeEnum getLayerType() {
        return LayerTypeEnum.ClusterLayer;
    }


    /**
     * Returns at once. When the web side replies, the reply is parsed as an element and wrapped in
     * a Graphic tied to this layer; with a null callback the result is dropped.
     */
    public void hitTest(int x, int y, Function<Graphic, Void> callback) {
        dWebView.callHandler("ClusterLayer_hitTest", new Object[]{getId(), x,y}, new OnReturnValue<String>() {
            @Override
            public void onValue(String ret) {

                ElementBase element = (ElementBase) parse(ret, ElementBase.class);
                Graphic graphic = new Graphic(ClusterLayer.this, element);
                if (callback != null) {
                    callback.apply(graphic);
                }
            }
        });

    }

}
