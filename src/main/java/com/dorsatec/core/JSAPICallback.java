/*
 * Routes events raised by the page back to Java callbacks. The page calls the @JavascriptInterface
 * methods with a JSONArray whose first element is a proxy id. The id is resolved through the
 * registry shared with EGISObject, and the resulting object selects a callback from the map for
 * that event. Callbacks are registered with the set_ methods, one per object per event, and a
 * later registration replaces the earlier one. Every dispatch is moved to the main thread, so
 * callbacks may touch the UI, and events whose id is unknown or whose object has no callback are
 * dropped without notice.
 */
package com.dorsatec.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.arch.core.util.Function;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Exposed to the page by EGISObject.setdWebView. It holds one callback map per event, keyed by the
 * proxy object rather than its id, so a registration applies to that exact object.
 */
public class JSAPICallback {
    /**
     * Bound to the main looper when this instance is created, so work posted through it runs on
     * the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Nothing here removes entries from these maps; EGISObject.destroy only drops the id from the
     * registry, after which events for that id stop resolving while the callback stays referenced
     * here.
     */
    protected HashMap<EGISObject, Function<Object, Void>> _mouseDownEvent = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _mouseMoveEvent = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _mouseUpEvent = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _dragEvent = new HashMap<EGISObject, Function<Object, Void>>();

    /**
     * Filled by set_extentChangedEvent; Map_extentChangedEvent hands each callback the raw array
     * from the page, so decoding the extent is left to the callback.
     */
    protected HashMap<EGISObject, Function<Object, Void>> _extentChangedEvent = new HashMap<EGISObject, Function<Object, Void>>();

    /**
     * Read only by Map_dbClickEvent; a callback stored in _clickEvent is not called for this
     * event.
     */
    protected HashMap<EGISObject, Function<Object, Void>> _dbClickEvent = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _clickEvent = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _resizeEvent = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _resolutionChangedEvent = new HashMap<EGISObject, Function<Object, Void>>();

    /**
     * Filled by set_drawTool_onEndDraw and read by DrawTool_onEndDraw.
     */
    protected HashMap<EGISObject, Function<Object, Void>> _drawTool_onEndDraws = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _freeDrawTool_onEndDraws = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _drawEditTool_onEndDraw = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _onPlotElementEndDraw = new HashMap<EGISObject, Function<Object, Void>>();

    /**
     * Select and unselect callbacks are stored in separate maps, so registering one does not
     * register the other.
     */
    protected HashMap<EGISObject, Function<Object, Void>> _element_onSelectElement = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _element_onUnSelectElement = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _feature_onSelectFeature = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _feature_onUnSelectFeature = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _addSelectGraphic = new HashMap<EGISObject, Function<Object, Void>>();

    //=============================视频会议=====================================================================================


    protected HashMap<EGISObject, Function<Object, Void>> _SimpleConsultService_OnMemberJoined = new HashMap<EGISObject, Function<Object, Void>>();

    /**
     * Filled by set_SimpleConsultService_onMemberLeaved; the dispatch passes the page array, whose
     * element 1 is documented as the member.
     */
    protected HashMap<EGISObject, Function<Object, Void>> _SimpleConsultService_onMemberLeaved = new HashMap<EGISObject, Function<Object, Void>>();

    /**
     * Meeting-end, connected and disconnected callbacks take Void: their dispatch methods call
     * them with null and drop the page's array.
     */
    protected HashMap<EGISObject, Function<Void, Void>> _SimpleConsultService_onEndMeeting = new HashMap<EGISObject, Function<Void, Void>>();

    /**
     * Message callbacks get the raw array; turning the message into a typed value is up to the
     * callback.
     */
    protected HashMap<EGISObject, Function<Object, Void>> _SimpleConsultService_onAddMessage = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _SimpleConsultService_onUpdateMessage = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Object, Void>> _SimpleConsultService_onRemoveMessage = new HashMap<EGISObject, Function<Object, Void>>();

    protected HashMap<EGISObject, Function<Void, Void>> _SimpleConsultService_onConnected = new HashMap<EGISObject, Function<Void, Void>>();

    protected HashMap<EGISObject, Function<Void, Void>> _SimpleConsultService_onDisConnected = new HashMap<EGISObject, Function<Void, Void>>();

    /**
     * The same map instance that EGISObject fills in its constructor, stored by reference, so
     * proxies created after this object is built are still found.
     */
    private HashMap<String, EGISObject> hashMap;

    /**
     * Built once per setdWebView call, with that call's new registry.
     */
    public JSAPICallback(HashMap<String, EGISObject> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Called by the page on a WebView background thread; the lookup and callback run on the main
     * thread, so unless already on it this returns before the callback has run.
     */
    @JavascriptInterface
    public void Map_mouseDownEvent(Object param) {
        runOnMainThread(() -> {
            // For param ["id-1", {...}], element 0 "id-1" selects the proxy; the callback then
            // receives the whole array, not just element 1.
            EGISObject handler = getEGISObject(param);
            if (handler != null && _mouseDownEvent.get(handler) != null) {
                // The object must already be registered by id; if it has no callback for this
                // event, the event is dropped.
                _mouseDownEvent.get(handler).apply(param);
            }
        });
    }

    /**
     * Same pattern as the mouse-down handler; each event method below differs only in which map it
     * reads, except the three Void meeting callbacks, which get null.
     */
    @JavascriptInterface
    public void Map_mouseMoveEvent(Object param) {
        runOnMainThread(() -> {
            // Lookup and null checks run inside the posted runnable, so a proxy destroyed between
            // the page call and the main-thread run is no longer found.
            EGISObject handler = getEGISObject(param);
            if (handler != null && _mouseMoveEvent.get(handler) != null) {
                _mouseMoveEvent.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void Map_mouseUpEvent(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _mouseUpEvent.get(handler) != null) {
                _mouseUpEvent.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void Map_dragEvent(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _dragEvent.get(handler) != null) {
                _dragEvent.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void Map_extentChangedEvent(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _extentChangedEvent.get(handler) != null) {
                _extentChangedEvent.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void Map_dbClickEvent(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _dbClickEvent.get(handler) != null) {
                _dbClickEvent.get(handler).apply(param);
            }
        });
    }

    /**
     * Runs only the callback of the object whose id the page sent; click callbacks of other
     * objects are not called.
     */
    @JavascriptInterface
    public void Map_clickEvent(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _clickEvent.get(handler) != null) {
                _clickEvent.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void Map_resizeEvent(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _resizeEvent.get(handler) != null) {
                _resizeEvent.get(handler).apply(param);
            }
        });
    }

    /**
     * Each Map_ method reads only its own map, so a callback stored for one map event never fires
     * for another.
     */
    @JavascriptInterface
    public void Map_resolutionChangedEvent(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _resolutionChangedEvent.get(handler) != null) {
                _resolutionChangedEvent.get(handler).apply(param);
            }
        });
    }

    /**
     * Reads _drawTool_onEndDraws, filled by set_drawTool_onEndDraw.
     */
    @JavascriptInterface
    public void DrawTool_onEndDraw(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _drawTool_onEndDraws.get(handler) != null) {
                _drawTool_onEndDraws.get(handler).apply(param);
            }
        });
    }

    /**
     * Separate from DrawTool_onEndDraw: a callback registered with set_drawTool_onEndDraw is not
     * called here.
     */
    @JavascriptInterface
    public void FreeDrawTool_onEndDraw(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _freeDrawTool_onEndDraws.get(handler) != null) {
                _freeDrawTool_onEndDraws.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void DrawEditTool_onEndDraw(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _drawEditTool_onEndDraw.get(handler) != null) {
                _drawEditTool_onEndDraw.get(handler).apply(param);
            }
        });
    }

    /**
     * The page-side name PlotTool_onPlotElementEndDraw maps to _onPlotElementEndDraw, filled by
     * set_onPlotElementEndDraw.
     */
    @JavascriptInterface
    public void PlotTool_onPlotElementEndDraw(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _onPlotElementEndDraw.get(handler) != null) {
                _onPlotElementEndDraw.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void SelectElementTool_onSelectElement(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _element_onSelectElement.get(handler) != null) {
                _element_onSelectElement.get(handler).apply(param);
            }
        });
    }

    /**
     * Unselect uses _element_onUnSelectElement, filled by set_element_onUnSelectElement.
     */
    @JavascriptInterface
    public void SelectElementTool_onUnSelectElement(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _element_onUnSelectElement.get(handler) != null) {
                _element_onUnSelectElement.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void SelectFeatureTool_onSelectFeature(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _feature_onSelectFeature.get(handler) != null) {
                _feature_onSelectFeature.get(handler).apply(param);
            }
        });
    }

    @JavascriptInterface
    public void SelectFeatureTool_onUnSelectFeature(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _feature_onUnSelectFeature.get(handler) != null) {
                _feature_onUnSelectFeature.get(handler).apply(param);
            }
        });
    }

    /**
     * Dispatches to _addSelectGraphic using the id in element 0 of the array.
     */
    @JavascriptInterface
    public void GraphicSelectionSet_addSelectGraphic(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _addSelectGraphic.get(handler) != null) {
                _addSelectGraphic.get(handler).apply(param);
            }
        });
    }

    /**
     * 成员加入
     *
     * @param param 0:SimpleConsultService  1:成员
     */
    @JavascriptInterface
    public void SimpleConsultService_OnMemberJoined(Object param) {
        // The callback receives the full array, so it has to read element 1 itself to get the
        // member.
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _SimpleConsultService_OnMemberJoined.get(handler) != null) {
                _SimpleConsultService_OnMemberJoined.get(handler).apply(param);
            }
        });
    }

    /**
     * 成员离开
     *
     * @param param 0:SimpleConsultService  1:成员
     */
    @JavascriptInterface
    public void SimpleConsultService_onMemberLeaved(Object param) {
        // Dispatches to _SimpleConsultService_onMemberLeaved with the full array, matching the
        // joined handler above.
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _SimpleConsultService_onMemberLeaved.get(handler) != null) {
                _SimpleConsultService_onMemberLeaved.get(handler).apply(param);
            }
        });
    }

    /**
     * 会议结束
     *
     * @param param SimpleConsultService
     */
    @JavascriptInterface
    public void SimpleConsultService_onEndMeeting(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _SimpleConsultService_onEndMeeting.get(handler) != null) {
                // The stored function takes Void, so null is passed and the page's array is
                // discarded.
                _SimpleConsultService_onEndMeeting.get(handler).apply(null);
            }
        });
    }

    /**
     * 添加消息
     */
    @JavascriptInterface
    public void SimpleConsultService_onAddMessage(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _SimpleConsultService_onAddMessage.get(handler) != null) {
                // Unlike the meeting-end event, the array is passed through unchanged.
                _SimpleConsultService_onAddMessage.get(handler).apply(param);
            }
        });
    }

    /**
     * 修改消息
     *
     * @param param data:消息
     */
    @JavascriptInterface
    public void SimpleConsultService_onUpdateMessage(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _SimpleConsultService_onUpdateMessage.get(handler) != null) {
                _SimpleConsultService_onUpdateMessage.get(handler).apply(param);
            }
        });
    }

    /**
     * 移除消息
     */
    @JavascriptInterface
    public void SimpleConsultService_onRemoveMessage(Object param) {
        // Same dispatch as add and update, each reading its own map.
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _SimpleConsultService_onRemoveMessage.get(handler) != null) {
                _SimpleConsultService_onRemoveMessage.get(handler).apply(param);
            }
        });
    }

    /**
     * 连接成功
     *
     * @param param SimpleConsultService
     */
    @JavascriptInterface
    public void SimpleConsultService_onConnected(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _SimpleConsultService_onConnected.get(handler) != null) {
                // Passes null for the same reason as the meeting-end handler.
                _SimpleConsultService_onConnected.get(handler).apply(null);
            }
        });
    }

    /**
     * 连接丢失
     *
     * @param param  SimpleConsultService
     */
    @JavascriptInterface
    public void SimpleConsultService_onDisConnected(Object param) {
        runOnMainThread(() -> {
            EGISObject handler = getEGISObject(param);
            if (handler != null && _SimpleConsultService_onDisConnected.get(handler) != null) {
                // Like onConnected, the page's array is not forwarded.
                _SimpleConsultService_onDisConnected.get(handler).apply(null);
            }
        });
    }

    /**
     * Each setter stores one callback for the given object and replaces any earlier one; storing
     * null makes the matching dispatch skip that object, since dispatch checks for a null
     * callback.
     */
    public void set_MouseDownEvent(EGISObject obj, Function<Object, Void> _mouseDownEvent) {
        this._mouseDownEvent.put(obj, _mouseDownEvent);
    }

    public void set_mouseMoveEvent(EGISObject obj, Function<Object, Void> _mouseMoveEvent) {
        this._mouseMoveEvent.put(obj, _mouseMoveEvent);
    }

    public void set_mouseUpEvent(EGISObject obj, Function<Object, Void> _mouseUpEvent) {
        this._mouseUpEvent.put(obj, _mouseUpEvent);
    }

    public void set_dragEvent(EGISObject obj, Function<Object, Void> _dragEvent) {
        this._dragEvent.put(obj, _dragEvent);
    }

    public void set_extentChangedEvent(EGISObject obj, Function<Object, Void> _extentChangedEvent) {
        this._extentChangedEvent.put(obj, _extentChangedEvent);
    }

    public void set_dbClickEvent(EGISObject obj, Function<Object, Void> _dbClickEvent) {
        this._dbClickEvent.put(obj, _dbClickEvent);
    }

    public void set_clickEvent(EGISObject obj, Function<Object, Void> _clickEvent) {
        this._clickEvent.put(obj, _clickEvent);
    }

    public void set_resizeEvent(EGISObject obj, Function<Object, Void> _resizeEvent) {
        this._resizeEvent.put(obj, _resizeEvent);
    }

    public void set_resolutionChangedEvent(EGISObject obj, Function<Object, Void> _resolutionChangedEvent) {
        this._resolutionChangedEvent.put(obj, _resolutionChangedEvent);
    }

    /**
     * Writes the map read by DrawTool_onEndDraw.
     */
    public void set_drawTool_onEndDraw(EGISObject obj, Function<Object, Void> _drawTool_onEndDraw) {
        this._drawTool_onEndDraws.put(obj, _drawTool_onEndDraw);
    }

    public void set_freeDrawTool_onEndDraw(EGISObject obj, Function<Object, Void> _freeDrawTool_onEndDraw) {
        this._freeDrawTool_onEndDraws.put(obj, _freeDrawTool_onEndDraw);
    }

    public void set_drawEditTool_onEndDraw(EGISObject obj, Function<Object, Void> _drawEditTool_onEndDraw) {
        this._drawEditTool_onEndDraw.put(obj, _drawEditTool_onEndDraw);
    }

    public void set_onPlotElementEndDraw(EGISObject obj, Function<Object, Void> _onPlotElementEndDraw) {
        this._onPlotElementEndDraw.put(obj, _onPlotElementEndDraw);
    }

    public void set_element_onSelectElement(EGISObject obj, Function<Object, Void> _element_onSelectElement) {
        this._element_onSelectElement.put(obj, _element_onSelectElement);
    }

    public void set_element_onUnSelectElement(EGISObject obj, Function<Object, Void> _element_onUnSelectElement) {
        this._element_onUnSelectElement.put(obj, _element_onUnSelectElement);
    }

    public void set_feature_onSelectFeature(EGISObject obj, Function<Object, Void> _feature_onSelectFeature) {
        this._feature_onSelectFeature.put(obj, _feature_onSelectFeature);
    }

    public void set_feature_onUnSelectFeature(EGISObject obj, Function<Object, Void> _feature_onUnSelectFeature) {
        this._feature_onUnSelectFeature.put(obj, _feature_onUnSelectFeature);
    }

    /**
     * Used for the selection-set event whose page-side name is
     * GraphicSelectionSet_addSelectGraphic.
     */
    public void set_addSelectGraphic(EGISObject obj, Function<Object, Void> _addSelectGraphic) {
        this._addSelectGraphic.put(obj, _addSelectGraphic);
    }

    public void set_SimpleConsultService_OnMemberJoined(EGISObject obj, Function<Object, Void> _SimpleConsultService_OnMemberJoined) {
        this._SimpleConsultService_OnMemberJoined.put(obj, _SimpleConsultService_OnMemberJoined);
    }

    public void set_SimpleConsultService_onMemberLeaved(EGISObject obj, Function<Object, Void> _SimpleConsultService_onMemberLeaved) {
        this._SimpleConsultService_onMemberLeaved.put(obj, _SimpleConsultService_onMemberLeaved);
    }

    /**
     * Takes a Function<Void, Void>, matching the null argument passed at dispatch.
     */
    public void set_SimpleConsultService_onEndMeeting(EGISObject obj, Function<Void, Void> _SimpleConsultService_onEndMeeting) {
        this._SimpleConsultService_onEndMeeting.put(obj, _SimpleConsultService_onEndMeeting);
    }

    public void set_SimpleConsultService_onAddMessage(EGISObject obj, Function<Object, Void> _SimpleConsultService_onAddMessage) {
        this._SimpleConsultService_onAddMessage.put(obj, _SimpleConsultService_onAddMessage);
    }

    public void set_SimpleConsultService_onUpdateMessage(EGISObject obj, Function<Object, Void> _SimpleConsultService_onUpdateMessage) {
        this._SimpleConsultService_onUpdateMessage.put(obj, _SimpleConsultService_onUpdateMessage);
    }

    public void set_SimpleConsultService_onRemoveMessage(EGISObject obj, Function<Object, Void> _SimpleConsultService_onRemoveMessage) {
        this._SimpleConsultService_onRemoveMessage.put(obj, _SimpleConsultService_onRemoveMessage);
    }

    public void set_SimpleConsultService_onConnected(EGISObject obj, Function<Void, Void> _SimpleConsultService_onConnected) {
        this._SimpleConsultService_onConnected.put(obj, _SimpleConsultService_onConnected);
    }

    /**
     * Pairs with SimpleConsultService_onDisConnected, which calls the stored function with null.
     */
    public void set_SimpleConsultService_onDisConnected(EGISObject obj, Function<Void, Void> _SimpleConsultService_onDisConnected) {
        this._SimpleConsultService_onDisConnected.put(obj, _SimpleConsultService_onDisConnected);
    }


    /**
     * Returns null when param is not a JSONArray, when element 0 is missing, or when the id is not
     * registered, for example after destroy; every caller treats null as a reason to drop the
     * event.
     */
    private EGISObject getEGISObject(Object param) {
        try {
            // A non-array param throws ClassCastException and a missing element 0 throws
            // JSONException; both are caught below.
            String id = ((JSONArray) param).getString(0);
            return hashMap.get(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns element 1 of the array, or null on the same failures as the id lookup.
     */
    private Object getParam(Object param) {
        try {
            return ((JSONArray) param).get(1);
        } catch (Exception e) {
            return null;
        }
    }

    // 在主线程中执行传递进来的runnable代码
    private void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; if so the work runs at
        // once, otherwise it is queued behind the current main-thread work.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            // Runnables posted here run on the main thread one at a time, in the order they were
            // posted.
            mainHandler.post(runnable);
        }
    }
}
