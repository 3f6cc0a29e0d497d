/*
 * Registers a measuring object on the bridge. area and length then serialize a geometry, take the
 * string that callHandler returns and parse it with Double.parseDouble.
 */
package com.dorsatec.map;

import com.dorsatec.core.EGISObject;
import com.dorsatec.geom.Geometry;

public class MeasureService extends EGISObject {
    public MeasureService() {
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{getId()});
    }

    public double area(Geometry g) {
        String arg = (String) callHandler("MeasureService_area", new Object[]{this.getId(), this.stringfy(g)});
        // A null reply throws NullPointerException, and non-numeric text throws
        // NumberFormatException; neither is caught here.
        double r = Double.parseDouble(arg);
        return r;
    }

    public double length(Geometry g) {
        String arg = (String) callHandler("MeasureService_length", new Object[]{this.getId(), this.stringfy(g)});
        double r = Double.parseDouble(arg);
        return r;
    }
}
