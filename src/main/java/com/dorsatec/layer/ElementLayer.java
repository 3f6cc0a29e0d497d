/*
 * Layer of elements drawn on the web-side map. The constructor announces the layer through the
 * WebView bridge, and later add, remove, update, select and ordering calls refer to it by this
 * object's id. Elements passed to add are mirrored in a local list that getCount, get and clear
 * use; GElements and collections are sent to the web side only. Hit testing is asynchronous and
 * hands a Graphic to the caller's callback.
 */
package com.dorsatec.layer;

import androidx.arch.core.util.Function;

import com.dorsatec.display.element.Element;
import com.dorsatec.display.element.ElementBase;
import com.dorsatec.entity.coll.GElementCollection;
import com.dorsatec.entity.def.GElement;
import com.dorsatec.layer.source.Source;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.OnReturnValue;

public class ElementLayer extends Layer {
    /**
     * Local mirror of elements passed to add and remove; clear destroys each one and empties it.
     */
    private List<Element> elements;

    /**
     * Empty id and name are passed on, and the layer is still announced to the web side.
     */
    public ElementLayer() {
        this("", "");
    }

    public ElementLayer(String layerId, String layerName) {
        this(layerId, layerName, 1);
    }

    public ElementLayer(String layerId, String layerName, int zIndex) {
        super();
        this.layerId = layerId;
        this.layerName = layerName;
        this.zIndex = zIndex;
        this.elements = new ArrayList<Element>();
        String eventName = this.getConstructorHandlerName();
        dWebView.callHandler(eventName, new Object[]{this.getId(), layerId, layerName, zIndex});
    }

    /**
     * Returns the live list, so changing it alters getCount and get without telling the web side.
     */
    public List<Element> getElements() {
        return elements;
    }

    public void add(Element element) {
        if (element == null) return;
        elements.add(element);
        dWebView.callHandler("ElementLayer_add", new Object[]{getId(), element.getId(),stringfy(element)});
    }
    public void addGElement(GElement gElement) {
        String gElementStr = stringfy(gElement);
        dWebView.callHandler("ElementLayer_addGElement", new Object[]{getId(), gElementStr});
    }
    /**
     * unReset runs before serialization, so whatever state it changes is what the web side
     * receives.
     */
    public void addElementCollection(GElementCollection elementCollection) {
        elementCollection.unReset();
        String targetIdStr = stringfy(elementCollection);
       dWebView.callHandler("ElementLayer_addElementCollection",new Object[] {getId(), targetIdStr});
    }

    public void remove(Element element) {
        if (element == null) return;
        elements.remove(element);
        dWebView.callHandler("ElementLayer_remove", new Object[]{getId(), element.getId()});
    }

    /**
     * Only the web side is updated; the local list keeps holding the same object.
     */
    public void update(Element element, boolean keepAttrib) {
        if (element == null) return;
        dWebView.callHandler("ElementLayer_update", new Object[]{getId(), element.getId(), keepAttrib,stringfy(element)});
    }

    /**
     * If serialization throws, val stays the empty string and that string is still sent.
     */
    public void setSource(Source source) {
        String val = "";
        try {
            val = mapper.writeValueAsString(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dWebView.callHandler("ElementLayer_setSource", new Object[]{getId(), val});
    }

    @Override
    public LayerTypeEnum getLayerType() {
        return LayerTypeEnum.ElementLayer;
    }

    /**
     * When the web side replies, the callback gets a Graphic holding this layer and the parsed
     * element; nothing is delivered if callback is null.
     */
    public void hitTest(int x, int y, Function<Graphic, Void> callback) {
        dWebView.callHandler("ElementLayer_hitTest", new Object[]{getId(), x, y}, new OnReturnValue<String>() {
            @Override
            public void onValue(String ret) {
                ElementBase element = (ElementBase) parse(ret, ElementBase.class);
                Graphic graphic = new Graphic(ElementLayer.this, element);
                if(callback!=null){
                    callback.apply(graphic);
                }
            }
        });

    }

    @Override
    public void select(Graphic graphic) {
        if (graphic == null || graphic.getElement() == null) return;
        ElementBase element = graphic.getElement();
        dWebView.callHandler("ElementLayer_select", new Object[]{getId(), element.getId()});
    }

    @Override
    public void unSelect(Graphic graphic) {
        if (graphic == null || graphic.getElement() == null) return;
        ElementBase element = graphic.getElement();
        dWebView.callHandler("ElementLayer_unSelect", new Object[]{getId(), element.getId()});
    }

    @Override
    public void clear() {
        // destroy runs while the list is being iterated, so it must not remove the element from
        // this list or the loop throws ConcurrentModificationException. super.clear then sends the
        // web-side clear.
        for (ElementBase element : elements) {
            element.destroy();
        }
        elements.clear();
        super.clear();
    }

    public int getCount() {
        return this.elements.size();
    }

    public ElementBase get(int index) {
        return this.elements.get(index);
    }

    public void selectEdit(Graphic graphic) {
        if (graphic == null || graphic.getElement() == null) return;
        ElementBase element = graphic.getElement();
        dWebView.callHandler("ElementLayer_selectEdit", new Object[]{getId(),element.getId()});
    }

    public void unSelectEdit(Graphic graphic) {
        if (graphic == null || graphic.getElement() == null) return;
        ElementBase element = graphic.getElement();
        dWebView.callHandler("ElementLayer_unSelectEdit", new Object[]{getId(), element.getId()});
    }

    /**
     * bringTop and sendBottom change draw order on the web side only.
     */
    public void bringTop(Element element) {
        if (element == null) return;
        dWebView.callHandler("ElementLayer_bringTop", new Object[]{getId(),element.getId()});
    }
    public void sendBottom(Element element) {
        if (element == null) return;
        dWebView.callHandler("ElementLayer_sendBottom", new Object[]{getId(),element.getId()});
    }

}
