/*
 * Drives a map that lives in the web view and keeps a Java-side mirror of its layers, center and
 * event listeners. The constructor runs init(), which creates the listener lists and registers
 * bridge handlers, and only then sends create_Map. Incoming events arrive as JSONArray payloads,
 * which the Map_ methods fan out to the registered listeners. Queries take a reply from
 * callHandler and parse or cast it, while commands go through dWebView.callHandler.
 */
package com.dorsatec.map;

import com.dorsatec.core.EGISObject;
import com.dorsatec.geom.Envelope;
import com.dorsatec.geom.Geometry;
import com.dorsatec.geom.Point;
import com.dorsatec.layer.Layer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import wendu.dsbridge.OnReturnValue;

public class Map extends EGISObject {
    /**
     * Layers in the order addLayer appended them. findLayer, getLayer, getLayerCount and getLayers
     * read only this list, and moveLayer leaves it unchanged.
     */
    private List<Layer> layers;

    /**
     * Last center given to the constructor or to setCenter. getCenter returns it without asking
     * the web view.
     */
    private Point center;

    /**
     * One listener list per dispatched event kind, created in init(). The add methods append to a
     * list, and the remove methods drop the first equal entry.
     */
    private List<IMouseDownEventCallback> mouseDownEventCallbacks;
    private List<IMouseMoveEventCallbacks> mouseMoveEventCallbacks;
    private List<IMouseUpEventCallbacks> mouseUpEventCallbacks;
    private List<IExtentChangedEventCallbacks> extentChangedEventCallbacks;
    private List<IClickEventCallbacks> clickEventCallbacks;

    /**
     * Creates the listener lists, then registers one handler per event kind with jsapiCallback for
     * this map. Each lambda hands the raw payload to the matching Map_ method and returns null.
     * The lists must exist before any handler runs, because the for loops in the Map_ methods
     * would fail on a null list.
     */
    private void init() {
        mouseDownEventCallbacks = new ArrayList<IMouseDownEventCallback>();
        mouseMoveEventCallbacks = new ArrayList<IMouseMoveEventCallbacks>();
        mouseUpEventCallbacks = new ArrayList<IMouseUpEventCallbacks>();
        extentChangedEventCallbacks = new ArrayList<IExtentChangedEventCallbacks>();
        clickEventCallbacks = new ArrayList<IClickEventCallbacks>();
        jsapiCallback.set_MouseDownEvent(this, (Object obj) -> {
            Map_mouseDownEvent(obj);
            return null;
        });
        jsapiCallback.set_mouseMoveEvent(this, (Object obj) -> {
            Map_mouseMoveEvent(obj);
            return null;
        });
        jsapiCallback.set_mouseUpEvent(this, (Object obj) -> {
            Map_mouseUpEvent(obj);
            return null;
        });
        jsapiCallback.set_dragEvent(this, (Object obj) -> {
            Map_dragEvent(obj);
            return null;
        });
        jsapiCallback.set_extentChangedEvent(this, (Object obj) -> {
            Map_extentChangedEvent(obj);
            return null;
        });
        jsapiCallback.set_dbClickEvent(this, (Object obj) -> {
            Map_dbClickEvent(obj);
            return null;
        });
        jsapiCallback.set_clickEvent(this, (Object obj) -> {
            Map_clickEvent(obj);
            return null;
        });
        jsapiCallback.set_resizeEvent(this, (Object obj) -> {
            Map_resizeEvent(obj);
            return null;
        });
        jsapiCallback.set_resolutionChangedEvent(this, (Object obj) -> {
            Map_resolutionChangedEvent(obj);
            return null;
        });

    }

    public void Map_mouseMoveEvent(Object arg) {

        // Indices 1 and 2 are read as int screen pixels and indices 3 and 4 as double map
        // coordinates; index 0 is not read. For a payload [a, 120, 45, 116.35, 39.87], each
        // listener gets callback(120, 45, 116.35, 39.87).
        JSONArray array = (JSONArray) arg;
        for (IMouseMoveEventCallbacks callback : mouseMoveEventCallbacks) {
            // The reads happen inside the try. A malformed payload or a throwing listener is
            // therefore printed once per listener, and the loop moves on to the next listener.
            try {
                callback.callback(array.getInt(1), array.getInt(2), array.getDouble(3), array.getDouble(4));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void Map_mouseDownEvent(Object arg) {
        JSONArray array = (JSONArray) arg;
        // Same layout as mouse move: pixels at indices 1 and 2, map coordinates at 3 and 4, with
        // each listener isolated in its own try.
        for (IMouseDownEventCallback callback : mouseDownEventCallbacks) {
            try {
                callback.callback(array.getInt(1), array.getInt(2), array.getDouble(3), array.getDouble(4));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void Map_mouseUpEvent(Object arg) {

        JSONArray array = (JSONArray) arg;
        for (IMouseUpEventCallbacks callback : mouseUpEventCallbacks) {
            try {
                callback.callback(array.getInt(1), array.getInt(2), array.getDouble(3), array.getDouble(4));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void Map_dragEvent(Object arg) {
        // Only casts the payload. An argument that is not a JSONArray throws ClassCastException,
        // and no listener is called.
        JSONArray array = (JSONArray) arg;
    }

    public void Map_extentChangedEvent(Object arg) {
        JSONArray array = (JSONArray) arg;
        // All four values are read as doubles from indices 1 to 4, in the order minX, minY, maxX,
        // maxY. For example, [a, 116.0, 39.5, 116.7, 40.2] gives callback(116.0, 39.5, 116.7,
        // 40.2).
        for (IExtentChangedEventCallbacks callback : extentChangedEventCallbacks) {
            try {
                callback.callback(array.getDouble(1), array.getDouble(2), array.getDouble(3), array.getDouble(4));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void Map_dbClickEvent(Object arg) {
        // The payload is cast, but this class keeps no listener list for this event, so nothing is
        // dispatched.
        JSONArray array = (JSONArray) arg;
    }

    public void Map_clickEvent(Object arg) {
        JSONArray array = (JSONArray) arg;
        // Same layout as the mouse events. The int reads truncate, so a pixel value of 120.7
        // arrives as 120.
        for (IClickEventCallbacks callback : clickEventCallbacks) {
            try {
                callback.callback(array.getInt(1), array.getInt(2), array.getDouble(3), array.getDouble(4));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void Map_resizeEvent(Object arg) {
        // The payload is cast only, and nothing is dispatched.
        JSONArray array = (JSONArray) arg;

    }

    public void Map_resolutionChangedEvent(Object arg) {
        // The payload is cast only, and nothing is dispatched.
        JSONArray array = (JSONArray) arg;

    }

    public Map() {
        // Startup values are zoom 10, projection EPSG:4490 and center x 116.3466, y 39.8704. The
        // layer list and init() come before create_Map, so events and addLayer find their lists
        // ready. Any exception is printed rather than thrown, so the constructor always returns.
        try {
            int zoom = 10;
            String proj = "EPSG:4490";
            center = new Point(116.3466, 39.8704);
            layers = new ArrayList<Layer>();
            init();
            dWebView.callHandler("create_Map", new Object[]{getId(), zoom, proj, center.getX(), center.getY()});

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Null is ignored. There is no duplicate check, so a listener added twice is called twice per
     * event and must be removed twice.
     */
    public void addMouseDownEvent(IMouseDownEventCallback callback) {
        if (callback != null) {
            mouseDownEventCallbacks.add(callback);
        }
    }

    public void removeMouseDownEvent(IMouseDownEventCallback callback) {
        if (callback != null) {
            mouseDownEventCallbacks.remove(callback);
        }
    }

    public void addMouseMoveEvent(IMouseMoveEventCallbacks callback) {
        if (callback != null) {
            mouseMoveEventCallbacks.add(callback);
        }
    }

    /**
     * Takes a move listener and removes it from the move list. Overload resolution picks this
     * method or the press variant by argument type.
     */
    public void removeMouseDownEvent(IMouseMoveEventCallbacks callback) {
        if (callback != null) {
            mouseMoveEventCallbacks.remove(callback);
        }
    }

    public void addMouseUpEvent(IMouseUpEventCallbacks callback) {
        if (callback != null) {
            mouseUpEventCallbacks.add(callback);
        }
    }

    public void removeMouseUpEvent(IMouseUpEventCallbacks callback) {
        if (callback != null) {
            mouseUpEventCallbacks.remove(callback);
        }
    }

    public void addExtentChangedEvent(IExtentChangedEventCallbacks callback) {
        if (callback != null) {
            extentChangedEventCallbacks.add(callback);
        }
    }

    public void removeExtentChangedEvent(IExtentChangedEventCallbacks callback) {
        if (callback != null) {
            extentChangedEventCallbacks.remove(callback);
        }
    }

    public void addClickEvent(IClickEventCallbacks callback) {
        if (callback != null) {
            clickEventCallbacks.add(callback);
        }
    }

    public void removeClickEvent(IClickEventCallbacks callback) {
        if (callback != null) {
            clickEventCallbacks.remove(callback);
        }
    }

    /**
     * Sends the target to Map_init, and the reply is discarded. This is separate from the private
     * no-arg init(), which the constructor runs.
     */
    public void init(String target) {
        dWebView.callHandler("Map_init", new Object[]{getId(), target}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }

    /**
     * Null is ignored. The layer is appended locally before Map_addLayer is sent with its bridge
     * id from getId(). Adding the same layer twice lists it twice and sends the call twice.
     */
    public void addLayer(Layer layer) {

        if (layer == null) return;
        layers.add(layer);
        String layerId = layer.getId();
        dWebView.callHandler("Map_addLayer", new Object[]{getId(), layerId});
    }

    //获取当前地图范围
    public Envelope getExtent() {
        // Expects a JSON string reply and converts it into an Envelope with parse.
        String r = (String) callHandler("Map_getExtent", new Object[]{getId()});
        Envelope r1 = (Envelope) parse(r, Envelope.class);
        return r1;
    }


    /**
     * Removes only the first local occurrence. Map_removeLayer is sent even if the layer was not
     * in the list.
     */
    public void removeLayer(Layer layer) {
        if (layer == null) return;
        layers.remove(layer);
        String layerId = layer.getId();
        dWebView.callHandler("Map_removeLayer", new Object[]{getId(), layerId}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }

    public int getLayerCount() {
        return layers.size();
    }

    public Layer getLayer(int index) {
        return layers.get(index);
    }

    /**
     * Returns the live list itself. Edits made through it change what getLayer and findLayer see,
     * but nothing is sent to the web view.
     */
    public List<Layer> getLayers() {

        return layers;
    }

    public int getZoomLevel() {

        // The reply may be a Double or an Integer. A Double is truncated toward zero, so 12.7
        // gives 12. Any other type throws ClassCastException, and null fails on intValue.
        Object level = callHandler("Map_getZoomLevel", new Object[]{getId()});
        int levelInt;
        if (level instanceof Double) {
            Double levelDouble = (Double) level;
            levelInt = levelDouble.intValue();
        } else {
            Integer levelInteger = (Integer) level;
            levelInt = levelInteger.intValue();
        }
        return levelInt;
    }

    //获取地图分辨率(每像素代表地图的地理长度)
    public float getResolution() {
        // Reads the returned value as any Number (Double or Integer) and narrows it to float.
        float r = ((Number) callHandler("Map_getResolution", new Object[]{getId()})).floatValue();
        return r;
    }

    public void setResolution(float s) {
        dWebView.callHandler("Map_setResolution", new Object[]{getId(), s});
    }


    //获取地图原点
    public Point getOrigin() {

        String r = (String) this.callHandler("Map_getOrigin", new Object[]{getId()});
        Point p = (Point) parse(r, Point.class);
        return p;
    }

    /**
     * Matches on getLayerId, the caller-given id, not on the bridge id from getId. Objects.equals
     * lets a null argument match a layer whose layerId is null. Returns the first match, or null
     * if there is none.
     */
    public Layer findLayer(String layerId) {
        for (int i = 0; i < layers.size(); i++) {
            Layer layer = layers.get(i);
            if (Objects.equals(layer.getLayerId(), layerId)) {
                return layer;
            }
        }
        return null;
    }

    public void moveLayer(Layer layer, int zIndex) {
        // A null layer fails the instanceof test, so Map_moveLayer is sent with a null id. Only
        // the web side is told; the local layers list keeps its addition order.
        String layerId = null;
        if (layer instanceof EGISObject) {
            layerId = layer.getId();
        }
        dWebView.callHandler("Map_moveLayer", new Object[]{getId(), layerId, zIndex}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }

    //中心定位到全图范围
    public void fullExtent() {
        // The reply goes to a callback that does nothing, as it also does for zoomOut, zoomIn,
        // zoomTo, pan, rotate, moveLayer and removeLayer.
        dWebView.callHandler("Map_fullExtent", new Object[]{getId()}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }

    public void zoomOut() {
        dWebView.callHandler("Map_zoomOut", new Object[]{getId()}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }

    public void zoomIn() {
        dWebView.callHandler("Map_zoomIn", new Object[]{getId()}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }

    public void zoomTo(float level) {
        dWebView.callHandler("Map_zoomTo", new Object[]{getId(), level}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }

    public void setMaxZoom(int level) {
        dWebView.callHandler("Map_setMaxZoom", new Object[]{getId(), level});
    }

    public int getMaxZoom() {

        // The (int) cast on an Object reply unboxes an Integer, so a Double reply throws
        // ClassCastException. getZoomLevel avoids this by checking the type first; getMinZoom
        // casts the same way as this method.
        int i = (int) callHandler("Map_getMaxZoom", new Object[]{getId()});
        return i;
    }

    public void setMinZoom(int level) {

        dWebView.callHandler("Map_setMinZoom", new Object[]{getId(), level});
    }


    public int getMinZoom() {
        int i = (int) callHandler("Map_getMinZoom", new Object[]{getId()});
        return i;
    }


    public void pan(Geometry origin) {
        String geom = this.stringfy(origin);
        dWebView.callHandler("Map_pan", new Object[]{getId(), geom}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }

    public void rotate(int value) {

        dWebView.callHandler("Map_rotate", new Object[]{getId(), value}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                return;
            }
        });
    }


    /**
     * Serializes the point, then caches it so that getCenter returns it without waiting for any
     * reply.
     */
    public void setCenter(Point center) {
        String point = this.stringfy(center);
        this.center = center;
        dWebView.callHandler("Map_setCenter", new Object[]{getId(), point});
    }

    public double[] getPixelFromCoordinate(double[] coordinate) {
        // The reply is cast straight to double[], so any other reply type throws
        // ClassCastException; getCoordinateFromPixel casts the same way.
        double[] r = (double[]) callHandler("Map_getPixelFromCoordinate", new Object[]{getId(), coordinate});
        return r;
    }


    public double[] getCoordinateFromPixel(double[] pixel) {
        double[] r = (double[]) callHandler("Map_getCoordinateFromPixel", new Object[]{getId(), pixel});
        return r;
    }

    public int getSrid() {
        // A constant that matches the EPSG:4490 projection the constructor sends; the web view is
        // not asked.
        return 4490;
    }

    public Point getCenter() {

        return center;
    }

    /**
     * Pairs with resumeDragPan, just as stopPinchZoom pairs with resumePinchZoom; each of these
     * sends only the map id.
     */
    public void stopDragPan() {
        dWebView.callHandler("Map_stopDragPan", new Object[]{getId()});
    }

    public void resumeDragPan() {
        dWebView.callHandler("Map_resumeDragPan", new Object[]{getId()});
    }

    public void stopPinchZoom() {
        dWebView.callHandler("Map_stopPinchZoom", new Object[]{getId()});
    }

    public void resumePinchZoom() {
        dWebView.callHandler("Map_resumePinchZoom", new Object[]{getId()});
    }

}
