package com.dorsatec.plot.plotalgorithm;

import com.dorsatec.core.EGISObject;

public class PlotAlgorithm extends EGISObject {

    /**
     * The handler name is fixed, so every subclass is told apart only by its simple class name.
     */
    public  PlotAlgorithm(){
        // subclasses are identified on the JS side by their simple class name
        String className = getClass().getSimpleName();
        String handlerName = "create_PlotAlgorithm";
        dWebView.callHandler(handlerName,new Object[]{getId(),className});
    }
}
