/*
 * Registers a selection callback with jsapiCallback, then asks the web side to create a matching
 * selection set under this object's id, ignoring the reply.
 */
package com.dorsatec.layer;

import com.dorsatec.core.EGISObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import wendu.dsbridge.OnReturnValue;

public class GraphicSelectionSet extends EGISObject {
    private List<Graphic> graphics;

    public GraphicSelectionSet() {
        jsapiCallback.set_addSelectGraphic(this, param -> {
            GraphicSelectionSet_addSelectGraphic(param);
            return null;
        });
        this.graphics = new ArrayList<Graphic>();
        dWebView.callHandler("create_GraphicSelectionSet", new Object[]{getId()}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {

            }
        });
    }

    /**
     * The incoming value is cast to JSONArray, so any other type throws ClassCastException.
     */
    public void GraphicSelectionSet_addSelectGraphic(Object infoArrayObj) {
        JSONArray selectInfoArray = (JSONArray) infoArrayObj;

    }
}
