/*
 * Converts feature select and unselect notifications from jsapiCallback into Graphic objects and
 * passes them to registered listeners. The constructor hooks both handlers, stores the Map used to
 * resolve layer ids, then passes the tool's id and command id to dWebView.callHandler. Each
 * notification is a JSONArray whose entry 1 is a layer id and entry 2 the feature as element JSON;
 * entry 0 is never read.
 */
package com.dorsatec.interact;

import com.dorsatec.display.element.ElementBase;
import com.dorsatec.layer.Graphic;
import com.dorsatec.layer.Layer;
import com.dorsatec.map.Map;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SelectFeatureTool extends SelectTool {

    /**
     * Only onSelectFeature must be implemented; unselect defaults to doing nothing.
     */
    public interface ISelectFeatureCallback {
        void onSelectFeature(Graphic graphic);

        default void onUnSelectFeature(Graphic graphic) {
        }
    }

    private Map map;
    private List<ISelectFeatureCallback> selectFeatureCallbacks;

    public SelectFeatureTool(String id, String type, Map map) {
        super(id, type);
        jsapiCallback.set_feature_onSelectFeature(this, result -> {
            SelectFeatureTool_onSelectElement(result);
            return null;
        });
        jsapiCallback.set_feature_onUnSelectFeature(this, result -> {
            SelectFeatureTool_onUnSelectElement(result);
            return null;
        });

        this.map = map;
        this.selectFeatureCallbacks = new ArrayList<>();

        String handlerName = this.getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{this.getId(), this.getCommandId()});
    }

    /**
     * Null is ignored; duplicates are kept, so a callback added twice runs twice per event.
     */
    public void addCallback(ISelectFeatureCallback callback) {
        if (callback != null) {
            selectFeatureCallbacks.add(callback);
        }
    }

    /**
     * List.remove drops only the first equal entry.
     */
    public void removeCallback(ISelectFeatureCallback callback) {
        selectFeatureCallbacks.remove(callback);
    }

    /**
     * Listeners run in insertion order; any exception, from parsing or from a listener, is printed
     * and stops the remaining listeners.
     */
    private void SelectFeatureTool_onSelectElement(Object result) {
        JSONArray jsonArray = (JSONArray)result;

        try {
            // 取layerid
            String layerId = jsonArray.getString(1);
            // 根据layerid找到Layer
            Layer layer = map.findLayer(layerId);

            // 取element
            String elementJson = jsonArray.getString(2);
            // 解析出element
            ElementBase element = (ElementBase) parse(elementJson, ElementBase.class);

            Graphic graphic = new Graphic();
            graphic.setElement(element);
            graphic.setLayer(layer);

            // 调回调函数
            for (ISelectFeatureCallback callback : selectFeatureCallbacks) {
                callback.onSelectFeature(graphic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike selection, the Graphic gets no layer; entry 1 is still read, so a payload without it
     * throws and no listener runs.
     */
    private void SelectFeatureTool_onUnSelectElement(Object result) {
        JSONArray jsonArray = (JSONArray)result;

        try {
            // 取layerid
            jsonArray.getString(1);

            // 取element
            String elementJson = jsonArray.getString(2);
            // 解析出element
            ElementBase element = (ElementBase) parse(elementJson, ElementBase.class);

            Graphic graphic = new Graphic();
            graphic.setElement(element);

            // 调回调函数
            for (ISelectFeatureCallback callback : selectFeatureCallbacks) {
                callback.onUnSelectFeature(graphic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
