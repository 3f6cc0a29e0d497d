package com.dorsatec.plot.comm;

import com.dorsatec.core.EGISObject;

public class PlotPlugIn extends EGISObject {
    /**
     * Construction calls the web view's constructor handler with only this object's id.
     */
    public  PlotPlugIn(){
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName,new Object[]{getId()});
    }

}
