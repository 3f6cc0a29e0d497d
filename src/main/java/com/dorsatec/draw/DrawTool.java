/*
 * Starts a web-side drawing tool on an element layer from a template element and passes each
 * finished Element to the registered callbacks. The constructor registers DrawTool_onEndDraw
 * before it sends the ids, the template JSON, the active command name and the canContinue flag.
 * When drawing ends, the JSON string at index 1 of the reply is parsed into an Element, and each
 * callback is called in the order it was added.
 */
package com.dorsatec.draw;

import com.dorsatec.display.element.Element;
import com.dorsatec.interact.Tool;
import com.dorsatec.layer.ElementLayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DrawTool extends Tool {

    public interface IEndDrawCallback {
        void onEndDraw(Element element);
    }

    private List<IEndDrawCallback> endDrawCallbacks = new ArrayList<>();

    /**
     * Delegates with canContinue set to false.
     */
    public DrawTool(String id, String name, ElementLayer elementLayer, Element templateElement,
                    String activeCommandName) {
        this(id, name, elementLayer, templateElement, activeCommandName, false);
    }

    public DrawTool(String id, String name, ElementLayer elementLayer, Element templateElement,
                    String activeCommandName, boolean canContinue) {
        super(id, name);

        jsapiCallback.set_drawTool_onEndDraw(this, (jsobj) -> {
            DrawTool_onEndDraw(jsobj);
            return null;
        });

        String classname = this.getClass().getSimpleName();
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName,
                new Object[] { getId(), getCommandId(), elementLayer.getId(), templateElement.getId(),
                        stringfy(templateElement), activeCommandName, canContinue });
    }

    public void addCallback(IEndDrawCallback callback) {
        if (callback != null) {
            endDrawCallbacks.add(callback);
        }
    }

    public void DrawTool_onEndDraw(Object jsobj) {
        JSONArray jArray = (JSONArray) jsobj;
        try {
            String flag = (String) jArray.getString(1);
            Element element = (Element) parse(flag, Element.class);
            // An exception from parsing or from any callback is caught and printed, and the
            // callbacks after it in the list are skipped.
            for (IEndDrawCallback callback : endDrawCallbacks)
                callback.onEndDraw(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first matching entry; removing an unknown callback does nothing.
     */
    public void removeCallback(IEndDrawCallback callback) {
        endDrawCallbacks.remove(callback);
    }
}
