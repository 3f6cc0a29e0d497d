/*
 * Starts a web-side free drawing tool on an element layer from a template element and passes each
 * finished Element to the registered callbacks. The end-draw hook is set through
 * set_freeDrawTool_onEndDraw before the constructor handler receives the tool, command, layer and
 * template ids, the template JSON and the active command name.
 */
package com.dorsatec.draw;

import com.dorsatec.display.element.Element;
import com.dorsatec.interact.Tool;
import com.dorsatec.layer.ElementLayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FreeDrawTool extends Tool {

    public interface IEndDrawCallback {
        void onEndDraw(Element element);
    }

    private List<IEndDrawCallback> endDrawCallbacks = new ArrayList<>();

    public FreeDrawTool(String id, String name, ElementLayer elementLayer, Element templateElement,
                        String activeCommandName) {
        super(id, name);

        jsapiCallback.set_freeDrawTool_onEndDraw(this, (jsobj) -> {
            DrawTool_onEndDraw(jsobj);
            return null;
        });

        String classname = this.getClass().getSimpleName();
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[] { getId(), getCommandId(), elementLayer.getId(),
                templateElement.getId(), stringfy(templateElement), activeCommandName });
    }

    public void addCallback(IEndDrawCallback callback) {
        if (callback != null) {
            endDrawCallbacks.add(callback);
        }
    }

    /**
     * Parses the JSON string at index 1 of the reply array into an Element and hands it to each
     * callback in order. A parse error or an exception from a callback is printed and stops the
     * loop.
     */
    private void DrawTool_onEndDraw(Object jsobj) {
        JSONArray jArray = (JSONArray) jsobj;
        try {
            String flag = (String) jArray.getString(1);
            Element element = (Element) parse(flag, Element.class);
            for (IEndDrawCallback callback : endDrawCallbacks)
                callback.onEndDraw(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeCallback(IEndDrawCallback callback) {
        endDrawCallbacks.remove(callback);
    }
}
