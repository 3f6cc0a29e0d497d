/*
 * Registers a transform object on the bridge. transform then serializes a geometry with stringfy,
 * takes the JSON string that callHandler returns and parses it back into a Geometry.
 */
package com.dorsatec.map;

import com.dorsatec.core.EGISObject;
import com.dorsatec.geom.Geometry;

public class CoordinateTransform extends EGISObject {
    public CoordinateTransform() {
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{getId()});
    }

    public Geometry transform(Geometry geom, int codeType) {
        String json = (String) callHandler("CoordinateTransform_transform", new Object[]{this.getId(), this.stringfy(geom)});
        Geometry geometry = (Geometry) parse(json, Geometry.class);
        return geometry;
    }
}
