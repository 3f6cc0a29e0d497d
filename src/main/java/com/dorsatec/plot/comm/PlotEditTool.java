/*
 * Constructing the tool calls the web view's constructor handler with its id, its command id and
 * the canvas layer's id.
 */
package com.dorsatec.plot.comm;

import com.dorsatec.interact.Tool;
import com.dorsatec.layer.CanvasLayer;

public class PlotEditTool extends Tool {


    public PlotEditTool(String commandId, String name, CanvasLayer canvasLayer){

        super(commandId,name);
        String constructHandlerFuctionName = getConstructorHandlerName();
        dWebView.callHandler(constructHandlerFuctionName, new Object[]{getId(),getCommandId(),canvasLayer.getId()});
    }
}
