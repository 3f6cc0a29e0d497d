/*
 * Constructing this command calls the web view's constructor handler with the command's id and
 * command id, the canvas layer's id and the plug-in object's id.
 */
package com.dorsatec.plot.comm;

import com.dorsatec.core.EGISObject;
import com.dorsatec.gdm.CommandBase;
import com.dorsatec.layer.CanvasLayer;

public class PlotDeleteCommand extends CommandBase{

    public PlotDeleteCommand(String commandId,String name,CanvasLayer canvaslayer,Object object){
        super(commandId,name);
        String constructHandlerFuctionName = getConstructorHandlerName();
        EGISObject p = (EGISObject)object;
        // A null object sends an empty id; a non-EGISObject fails the earlier cast.
        String plotPlugInId = "";
        if(p!=null)
            plotPlugInId = p.getId();
        dWebView.callHandler(constructHandlerFuctionName, new Object[] { getId(),getCommandId(),canvaslayer.getId(),plotPlugInId });
    }

}
