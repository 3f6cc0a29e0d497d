/*
 * Creates a web-side editing tool for a layer and a template element, and keeps a list of end-draw
 * callbacks. The end-draw hook is registered before the constructor handler receives the tool,
 * command, layer and template ids and the template's JSON.
 */
package com.dorsatec.draw;

import com.dorsatec.display.element.Element;
import com.dorsatec.interact.Tool;
import com.dorsatec.layer.Layer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import wendu.dsbridge.OnReturnValue;

public class DrawEditTool extends Tool {

	public interface IEndDrawCallback {
		void onEndDraw(Element element);
	}

	private List<IEndDrawCallback> endDrawCallbacks = new ArrayList<>();

	public DrawEditTool(String id, String name, Layer layer, Element templateElement) {
		super(id, name);

		jsapiCallback.set_drawEditTool_onEndDraw(this, (jsobj) -> {
			DrawEditTool_onEndDraw(jsobj);
			return null;
		});

		String classname = this.getClass().getSimpleName();
		String handlerName = getConstructorHandlerName();
		dWebView.callHandler(handlerName,
				new Object[] { getId(), getCommandId(), layer.getId(), templateElement.getId(),
						stringfy(templateElement) },
				new OnReturnValue<Object>() {
					@Override
					public void onValue(Object retValue) {
					}
				});
	}

	public void addCallback(IEndDrawCallback callback) {
		// Null callbacks are ignored, and the same callback may be added more than once.
		if (callback != null) {
			endDrawCallbacks.add(callback);
		}
	}

	public void DrawEditTool_onEndDraw(Object jsobj) {
		// The cast sits outside the try, so a payload that is not an array throws
		// ClassCastException. A missing entry at index 1 is caught and printed.
		JSONArray jArray = (JSONArray) jsobj;
		try {
			String flag = (String) jArray.getString(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void removeCallback(IEndDrawCallback callback) {
		endDrawCallbacks.remove(callback);
	}
}
