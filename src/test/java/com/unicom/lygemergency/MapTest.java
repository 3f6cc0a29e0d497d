package com.unicom.lygemergency;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dorsatec.basemap.MapView;
import com.unicom.lygemergency.activity.TestEgisActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The map screens. Robolectric's WebView runs no JavaScript, so the tests play the page's part through the
 * bridge (the page's "mapview.initMapview", "_dsb.dsinit", a marker tap) and read what the Java side sends to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTest.RecordingWebView.class)
public class MapTest {
    /** Keeps every script the app runs in its WebViews (ShadowWebView keeps only the last). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static and shared by every WebView and every test, so each setUp clears it.
         */
        static final List<String> SCRIPTS = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            SCRIPTS.add(script);
            // Still calls the shadow's own method, so ShadowWebView keeps its record of the last
            // script.
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() {
        RecordingWebView.SCRIPTS.clear();
        // location already allowed, as after the first start on a device (AndPermission then asks nothing)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** What the page does: calls a Java method through the bridge, e.g. "mapview.initMapview". */
    static void page(WebView view, String method, String jsonData) throws Exception {
        // The page side is reached through the interface registered as "_dsbridge".
        Object bridge = ((ShadowWebView) shadowOf(view)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // The bridge's class need not be public, so the call is made accessible before invoking
        // it.
        call.setAccessible(true);
        // The data is wrapped the way the page sends it, e.g. "[]" becomes {"data":[]}.
        call.invoke(bridge, method, "{\"data\":" + jsonData + "}");
        // Run the work the handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page loads and says it is ready. */
    static void pageReady(MapView view) throws Exception {
        // The page first reports the map view, then the bridge init. The Java side only sends its
        // calls after these.
        page(view, "mapview.initMapview", "[]");
        page(view, "_dsb.dsinit", "null");
    }

    /** The handler calls sent to the page so far, one "method data" line each. */
    static List<String> sent() throws Exception {
        List<String> out = new ArrayList<>();
        for (String s : RecordingWebView.SCRIPTS) {
            // Each script passes one JSON object between its first '(' and last ')'. It is turned
            // into "method data", e.g. "create_Map [...]".
            JSONObject o = new JSONObject(s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')));
            out.add(o.getString("method") + " " + o.getString("data"));
        }
        return out;
    }

    /** {@link #sent()} as one text, with the JSON strings inside the data unescaped. */
    static String joined() throws Exception {
        // Unescapes \" and \/ so assertions can look for plain JSON text.
        return String.join("\n", sent()).replace("\\\"", "\"").replace("\\/", "/");
    }

    @Test
    public void testMapOpensWithTileAndAnnotationLayers() throws Exception {
        TestEgisActivity a = Robolectric.buildActivity(TestEgisActivity.class).setup().get();
        MapView map = a.findViewById(R.id.mapView);
        assertTrue(shadowOf(map).getLastLoadedUrl().equals("file:///android_asset/index.html"));
        assertTrue(sent().isEmpty()); // calls wait for the page
        pageReady(map);
        String s = joined();
        assertTrue(s, s.startsWith("create_Map ") && s.contains("\"EPSG:4490\"") && s.contains("Map_init ")
                && s.contains("\"egismap\"") && s.contains("create_TooltipWare ")
                && s.contains("create_TileLayer ") && s.contains("\"tileLayer\"") && s.contains("\"cvaLayer\""));
        // The first call sent is create_Map, and element 0 of its arguments is the map's id.
        String mapId = new org.json.JSONArray(sent().get(0).substring("create_Map ".length())).getString(0);
        long added = sent().stream().filter(l -> l.startsWith("Map_addLayer [\"" + mapId + "\"")).count();
        assertTrue("location layer + 2 tile layers: " + added, added == 3);
        RecordingWebView.SCRIPTS.clear();
        ((android.view.ViewGroup) map).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(joined(), joined().startsWith("Map_zoomIn [\"" + mapId + "\"]"));
    }
}
