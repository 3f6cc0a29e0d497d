/*
 * Mirrors a drawing layer held by the web-side map through the WebView bridge. Each call sends a
 * named handler request carrying this object's id, plus either an element id or a serialized
 * element. Plot elements passed to add and remove are also tracked in a local list, which backs
 * getCount, get and isExist. Update, show, selection and ordering calls travel over the bridge
 * only.
 */
package com.dorsatec.layer;

import com.blankj.utilcode.util.StringUtils;
import com.dorsatec.display.element.ElementBase;
import com.dorsatec.display.element.PlotElement;
import com.dorsatec.entity.coll.GElementCollection;
import com.dorsatec.entity.def.GElement;

import java.util.ArrayList;
import java.util.List;

public class CanvasLayer extends ElementLayer {
    /**
     * Local record of plot elements passed to add. It is separate from the list ElementLayer
     * keeps, so getCount and get here see only these.
     */
    private List<PlotElement> elements;
    private List<GElement> gElements;

    public CanvasLayer() {
        super();
        // super() already ran ElementLayer's no-argument constructor, which sent its own
        // constructor request with an empty id and name before this create call.
        dWebView.callHandler("create_CanvasLayer", new Object[]{getId(),"",""});
        this.elements = new ArrayList<PlotElement>();
        this.gElements = new ArrayList<>();
    }

    public CanvasLayer(String layerId, String mapName) {
        this(layerId, mapName, 1);
    }

    public CanvasLayer(String layerId, String mapName, int zIndex) {
        // super() runs ElementLayer's no-argument constructor first, so a constructor request with
        // an empty id and name goes out before the one below with the real values.
        super();
        this.layerId = layerId;
        this.layerName = mapName;
        this.zIndex = zIndex;
        this.elements = new ArrayList<PlotElement>();
        this.gElements = new ArrayList<>();
        String eventName = this.getConstructorHandlerName();

        // A failing bridge call is only printed, so the Java object is still returned.
        try {
            dWebView.callHandler(eventName, new Object[]{this.getId(),layerId,mapName,zIndex});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(PlotElement element) {
        if (element == null) return;
        elements.add(element);
        // The element is serialized in full for drawing, and its id is sent separately; remove and
        // update send the same id.
        dWebView.callHandler("CanvasLayer_add", new Object[]{getId(),element.getId(),stringfy(element)});
    }

    @Override
    public void addGElement(GElement element) {
        if (element == null) return;
        gElements.add(element);
        dWebView.callHandler("CanvasLayer_addGElement", new Object[]{getId(),stringfy(element)});
    }

    /**
     * The whole collection goes out in one call and is not added to either local list, so getCount
     * does not count its members.
     */
    public void addElementCollection(GElementCollection gElementCollection, boolean drawEffect) {
        if (gElementCollection == null) return;
        String elementStr = stringfy(gElementCollection);
        dWebView.callHandler("CanvasLayer_addElementCollection", new Object[] {getId(),elementStr,drawEffect});
    }

    public void remove(PlotElement element) {
        if (element == null) return;
        elements.remove(element);
        dWebView.callHandler("CanvasLayer_remove", new Object[]{getId(),element.getId()});
    }

    /**
     * Null, empty or whitespace-only ids return early. Only the first local element with a
     * matching id is dropped, and the bridge remove is sent even when nothing local matched.
     */
    public void remove(String id) {
        if(StringUtils.isTrimEmpty(id)){
            return;
        };
        int index=-1;
        for(int i=0;i<elements.size();i++){
            if(elements.get(i).getId().equals(id)){
                index=i;
                break;
            }
        }
        if(index!=-1){
            elements.remove(index);
        }

        dWebView.callHandler("CanvasLayer_remove", new Object[]{getId(),id});
    }

    public void showElement(PlotElement element, boolean show) {
        // The serialized element travels with the show flag, so the web side also receives its
        // current state.
        dWebView.callHandler("CanvasLayer_showElement", new Object[]{getId(),element.getId(),show,stringfy(element)});
    }

    public void update(PlotElement element, boolean keepAttrib) {
        if (element == null) return;
        // The local list is left as is; keepAttrib is passed to the web side unchanged.
        dWebView.callHandler("CanvasLayer_update", new Object[]{getId(),element.getId(),keepAttrib,stringfy(element)});
    }

    @Override
    public LayerTypeEnum getLayerType() {
        return LayerTypeEnum.CanvasLayer;
    }



    public Graphic hitTest(double x, double y) {

        // Unlike the callback version in ElementLayer, this waits for the bridge result and parses
        // the returned string directly into a Graphic.
        String ret = (String) callHandler("CanvasLayer_hitTest", new Object[]{getId(),x,y});
        Graphic graphic = (Graphic) parse(ret, Graphic.class);
        return graphic;
    }

    @Override
    public void select(Graphic graphic) {
        // Graphics without an element, such as feature graphics, are ignored; only the element id
        // is sent.
        if (graphic == null || graphic.getElement() == null) return;
        ElementBase element = graphic.getElement();
        dWebView.callHandler("CanvasLayer_select", new Object[]{getId(),element.getId()});
    }

    @Override
    public void unSelect(Graphic graphic) {
        if (graphic == null || graphic.getElement() == null) return;
        ElementBase element = graphic.getElement();
        dWebView.callHandler("CanvasLayer_unSelect", new Object[]{getId(),element.getId()});
    }

    @Override
    public int getCount() {
        return this.elements.size();
    }

    @Override
    public PlotElement get(int index) {
        // Indexes the local list, so an out-of-range index throws IndexOutOfBoundsException.
        return this.elements.get(index);
    }

    @Override
    public void selectEdit(Graphic graphic) {
        if (graphic == null || graphic.getElement() == null) return;
        ElementBase element = graphic.getElement();
        dWebView.callHandler("CanvasLayer_selectEdit", new Object[]{getId(),element.getId()});
    }

    @Override
    public void unSelectEdit(Graphic graphic) {
        if (graphic == null || graphic.getElement() == null) return;
        ElementBase element = graphic.getElement();
        dWebView.callHandler("CanvasLayer_unSelectEdit", new Object[]{getId(),element.getId()});
    }

    public void bringTop(ElementBase element) {
        if (element == null) return;
        // Draw order changes on the web side only; the local list order stays the same.
        dWebView.callHandler("CanvasLayer_bringTop", new Object[]{getId(),element.getId()});
    }

    public void sendBottom(ElementBase element) {
        if (element == null) return;
        dWebView.callHandler("CanvasLayer_sendBottom", new Object[]{getId(),element.getId()});
    }

    public boolean isExist(ElementBase element) {
        // Checks only the local list, using the element's equals.
        return elements.contains(element);
    }

}
