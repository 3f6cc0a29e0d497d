/*
 * Shared base for map layers. It holds name, id, opacity, visibility, zIndex and zoom limits, and
 * sends each change to the web side through the WebView bridge under this object's id. Visibility
 * and opacity changes are first reported to registered handlers, in registration order, then sent
 * to the bridge.
 */
package com.dorsatec.layer;

import com.dorsatec.core.EGISObject;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer extends EGISObject {
    protected String layerName = "";
    protected String layerId = "";
    protected float opacity = 1;
    protected boolean visible = true;
    protected int zIndex = 1;
    /**
     * maxZoom and minZoom stay 0 until set.
     */
    protected  float maxZoom;
    protected float minZoom;
    /**
     * Plain ArrayLists, so a handler added twice is called twice, and a remove drops only one
     * occurrence.
     */
    private List<IVisibleChangedHandler> visibleChangedHandlerList ;
    private  List<IOpacityChangedHandler> opacityChangedHandlerList;
    public interface IVisibleChangedHandler {
        void onChanged(Layer layer, boolean visible);
    }

    public interface IOpacityChangedHandler {
        void onChanged(Layer layer, double opacity);
    }
    public Layer(){
        visibleChangedHandlerList = new ArrayList<IVisibleChangedHandler>();
        opacityChangedHandlerList = new ArrayList<IOpacityChangedHandler>();

    }
    public void addVisibleChangedHandler(IVisibleChangedHandler callBack) {
        visibleChangedHandlerList.add(callBack);
    }
    public void removeVisibleChangedHandler(IVisibleChangedHandler callBack) {
        visibleChangedHandlerList.remove(callBack);
    }

    public void addOpacityChangedHandler(IOpacityChangedHandler callBack) {
        opacityChangedHandlerList.add(callBack);
    }
    public void removeOpacityChangedHandler(IOpacityChangedHandler callBack) {
        opacityChangedHandlerList.remove(callBack);
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this. layerName = layerName;
    }
    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this. layerId = layerId;
    }

    public float getOpacity() {
        return opacity;
    }

    /**
     * The field is stored before handlers run, so getOpacity inside a handler already returns the
     * new value. A handler that adds or removes handlers during this loop causes
     * ConcurrentModificationException.
     */
    public void setOpacity(float opacity) {
        this.opacity = opacity;
        for (IOpacityChangedHandler handler : opacityChangedHandlerList) {
            handler.onChanged(this, opacity);
        }
        dWebView.callHandler("Layer_setOpacity", new Object[]{getId(), opacity});
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        for (IVisibleChangedHandler handler : visibleChangedHandlerList) {
            handler.onChanged(this, visible);
        }
        dWebView.callHandler("Layer_setVisible", new Object[]{getId(), visible});
    }

    public int getzIndex() {
        return zIndex;
    }

    /**
     * Unlike opacity and visibility, zIndex and the zoom limits notify no handlers.
     */
    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
        dWebView .callHandler("Layer_setzIndex", new Object[]{getId(), zIndex});
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        dWebView.callHandler("Layer_setMaxZoom", new Object[]{getId(), maxZoom});
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        dWebView.callHandler("Layer_setMinZoom",new Object[]{getId(),minZoom});
    }
    public abstract LayerTypeEnum getLayerType();

    /**
     * Subclasses that keep local lists empty them before calling this.
     */
    public void clear() {
        dWebView.callHandler("Layer_clear", new Object[]{getId()});
    }

    /**
     * No-op here; subclasses override select and unSelect to send an element or feature id.
     */
    public void select(Graphic graphic) {
    }

    public void unSelect(Graphic graphic) {
    }

}
