/*
 * Builds a drawing tool whose counterpart is created in the web view. The constructor registers an
 * end-of-draw callback, then sends the command data, the template and sample elements serialized
 * by stringfy, the algorithm's id and the layer's id. When drawing ends, the callback parses the
 * returned element and adds it to the stored layer.
 */
package com.dorsatec.plot.comm;

import com.dorsatec.display.element.Element;
import com.dorsatec.display.element.PlotElement;
import com.dorsatec.interact.Tool;
import com.dorsatec.layer.CanvasLayer;
import com.dorsatec.plot.plotalgorithm.PlotAlgorithm;

import org.json.JSONArray;

public class PlotTool extends Tool{

    /**
     * Receives every element that the end-of-draw callback parses successfully.
     */
    private CanvasLayer plotLayer;

    public PlotTool(String commandId,String name,String activeCommandName,Element templateElement,Element[] sampleElements,
                     PlotAlgorithm plotalgorithm,CanvasLayer plotlayer){

        super(commandId,name);
        // Registered before plotLayer is assigned; the lambda reads the field only when it is
        // invoked.
        jsapiCallback.set_onPlotElementEndDraw(this, (params) -> {
            PlotTool_onPlotElementEndDraw(params);
            return null;
        });

        this.plotLayer = plotlayer;

        String constructHandlerFuctionName = getConstructorHandlerName();
        String drawTemplateStr = stringfy(templateElement);
        String sampleElementsStr = stringfy(sampleElements);
        dWebView.callHandler(constructHandlerFuctionName, new Object[] {getId(),getCommandId(),activeCommandName,name,drawTemplateStr,
                sampleElementsStr,plotalgorithm.getId(),plotlayer.getId()});

    }

    public void PlotTool_onPlotElementEndDraw(Object params){
        JSONArray array = (JSONArray)params;

        try {
            // the drawn element arrives serialized as the second entry
            String PlotElementStr = array.getString(1);

            PlotElement plotelement = (PlotElement) parse(PlotElementStr, PlotElement.class);
            plotLayer.add(plotelement);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
