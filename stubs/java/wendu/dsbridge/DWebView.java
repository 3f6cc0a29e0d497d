/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, served only by JitPack), written from the calls of com.dorsatec:
 * a WebView whose callHandler runs window._handleMessageFromNative({method, callbackId, data}) in the page (queued
 * until the page calls "_dsb.dsinit", and again after each loadUrl), and whose addJavascriptObject objects the page
 * reaches through the WebView's JavaScript interface "_dsbridge": call("namespace.method", "{\"data\":...}") invokes
 * the object's @JavascriptInterface method(Object) and answers {"code":0,"data":result}.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Map<Integer, OnReturnValue> replies = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> queue = new ArrayList<>();
    private int callId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
        // Only dsinit and returnValue exist in this namespace; DSBridge's own also has
        // hasNativeMethod, closePage and disableJavascriptDialogBlock, which here answer code -1.
        addJavascriptObject(new Internal(), "_dsb");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        try {
            JSONObject info = new JSONObject();
            info.put("method", method);
            info.put("callbackId", ++callId);
            info.put("data", new JSONArray(Arrays.asList(args == null ? new Object[0] : args)).toString());
            if (handler != null) replies.put(callId, handler);
            String script = "window._handleMessageFromNative(" + info + ")";
            if (queue != null) queue.add(script);
            else run(script);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && url.startsWith("javascript:")) {
            run(url.substring("javascript:".length()));
            return;
        }
        queue = new ArrayList<>();
        super.loadUrl(url);
    }

    private void run(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) evaluateJavascript(script, null);
        else main.post(() -> evaluateJavascript(script, null));
    }

    /** What the page calls: window._dsbridge.call(method, JSON.stringify({data: arg})). */
    private class Bridge {
        @JavascriptInterface
        public String call(String method, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                int dot = method.lastIndexOf('.');
                Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
                Object arg = argStr == null ? null : new JSONObject(argStr).opt("data");
                if (target == null) return ret.put("code", -1).toString();
                // Only a public method taking one Object is found; DSBridge also calls
                // asynchronous methods taking (Object, CompletionHandler), which here end in code
                // -1.
                Method m = target.getClass().getMethod(method.substring(dot + 1), Object.class);
                if (!m.isAnnotationPresent(JavascriptInterface.class)) return ret.put("code", -1).toString();
                m.setAccessible(true);
                Object result = m.invoke(target, arg == JSONObject.NULL ? null : arg);
                ret.put("code", 0);
                if (result != null) ret.put("data", result);
                return ret.toString();
            } catch (Exception e) {
                return "{\"code\":-1}";
            }
        }
    }

    /** The bridge's own namespace "_dsb": the page's ready signal and handler replies. */
    private class Internal {
        @JavascriptInterface
        public void dsinit(Object arg) {
            main.post(() -> {
                List<String> pending = queue;
                queue = null;
                if (pending != null) for (String s : pending) run(s);
            });
        }

        @JavascriptInterface
        public void returnValue(Object arg) {
            JSONObject o = (JSONObject) arg;
            int id = o.optInt("id");
            Object data = o.opt("data");
            boolean complete = o.optBoolean("complete", true);
            main.post(() -> {
                OnReturnValue handler = complete ? replies.remove(id) : replies.get(id);
                if (handler != null) handler.onValue(data == JSONObject.NULL ? null : data);
            });
        }
    }
}
