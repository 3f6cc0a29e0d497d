/*
 * Hosts an HTML map page from the app's assets inside a bridged WebView and builds the Java-side
 * map objects once that page reports it is ready through the "mapview" JavaScript object.
 * Construction runs in a fixed order: overlay buttons and the location permission request first,
 * then the bridge and request client, and finally the offline data scan and the page load. When
 * the device has no network connection, the request client answers tile, image, style and font
 * requests from local files, using the bounds that the background scan collected. The locate
 * button, which is wired only after location permission is granted, centres the map on the device
 * position and draws a marker there.
 */
package com.dorsatec.basemap;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;

import androidx.arch.core.util.Function;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorsatec.core.EGISObject;
import com.dorsatec.core.mbtile.MbtileUtils;
import com.dorsatec.core.mbtile.OfflineDataUtils;
import com.dorsatec.core.mbtile.bean.MbtileBean;
import com.dorsatec.display.element.Element;
import com.dorsatec.gdm.CommandManager;
import com.dorsatec.gdm.CommandNotify;
import com.dorsatec.gdm.Container;
import com.dorsatec.geom.Point;
import com.dorsatec.layer.ElementLayer;
import com.dorsatec.layer.GraphicSelectionSet;
import com.dorsatec.map.CoordinateTransform;
import com.dorsatec.map.Map;
import com.dorsatec.map.MeasureService;
import com.dorsatec.symbol.PictureMarkerSymbol;
import com.dorsatec.symbol.SymbolTable;
import com.dorsatec.utils.DensityUtils;
import com.dorsatec.utils.LocationUtils;
import com.dorsatec.widget.TooltipWare;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;

import wendu.dsbridge.DWebView;

public class MapView extends DWebView {


    /**
     * The map, manager, container and notify fields, together with the tooltip, transform and
     * measure fields below, are all created by initMap on the UI thread and stay null until the
     * page calls initMapview.
     */
    private Map map;
    private CommandManager manager;
    private Container container;
    private CommandNotify notify;

    private TooltipWare tooltipWare;

    private CoordinateTransform coordinateTransform;

    private MeasureService measureService;

    /**
     * This field is static, so it is shared by every MapView. scanOfflineMap overwrites it, and
     * the request interceptor reads it for every png, json and font lookup. It starts as the
     * download cache directory.
     */
    private static String defaultSaveRootPath = Environment.getDownloadCacheDirectory().getAbsolutePath();

    /**
     * ScanTask replaces this map wholesale from a background thread. It starts as an empty
     * HashMap, and MbtileUtils.getTileData receives it whole when resolving .pbf requests.
     */
    java.util.Map<String, MbtileBean> mOfflineBounds = new HashMap<>();

    private IInitCompleteCallback callback;

    private static final long MIN_TIME = 100L;//位置信息更新周期，单位毫秒
    private static final long MIN_DISTANCE = 0;//位置变化最小距离
    /**
     * An inline PNG data URI that drawLocation passes as the marker source, so the icon needs no
     * file or network access.
     */
    public static final String ICON_LOCATION =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAYAAABXAvmHAAADnElEQVRoQ9VZS1LbQBDtVgWyjO0LBKoibWNOgHOCwAnAS6RFwgmAE8DGZolzA3MCuAHO1kqVnQtYYknZpU6N/IkjNJrukZRUvKM03fNe/6dB+M9/WDX+Rj88BKK2A9AmxL0t/TEijJKEYnB27uOz/WkVd1dCoHEbdpyETgjwCBEaHGBENCKAQVkypQgo4EhwgQAdDmjtGYTL2Zl7ZaPDikDjetJwdufXgHhqc2meDAFNCbEbn7mPEp1iAo3euI0Ad4jYllzEPUsAQ3p5043P92OOjIjAEjw+cOOcAyDfGzCMfPeYI88m0Lid7GGyeKob/AY00WAWeF0TCRYBFfO4O3+oK2x0IBOA89h3b4pIsAi0ej9uAOmLyRp1fE8Aj2P/w1Cn20ggrfEED3WA4+hU1SnyvX1rAs3e+Olvh04WbELUjQNvkEei0ANlrE9EAICAqxvUX+pndHkOStW1o8A7EBNo9ccDADzhuHp9xgQ0/U6wIcbVnSB8ymtyhQZp9cM1HtY9WavrhJbnFAm+P4jgPgrco6xOrQZp+Egtq0gICcRR4DbZBFq98BIQLlimX0aFVXxz9atzM999ZXCtB5q9cIgInzkXSK25yRdhLuTlgZ5AP3xEgMM6Cazyme25vKZWEQF5VdmuWuxUJriaBe7ltlErIcDxkrYiSXKnLgK2OZCGkCAP8oY7rQckVciWgLRyiZJYQkBqyd9VSNYLEqKDOPBGrBxQry8H8Ykb36vmyh4RJKGzqlbPke++2ngUFoBmL5wiwns+iT8HOP0osfwimCRUtnyb+d6rJYJhFrIY5lbTUx4406BXZCjdSG0Ypyd7Di0mXA9kz62HtrWp2fU+o4gIfkaBu73l25ww6rQZqW0J6+SsHzRKodpGlPFCWTIE9D3yPe0OyuiBlEQ//OoAXJcFYyOfVzpZZTR7mWQ6tQGaJ1PZWiX1gtoNvZ0/IuDHqgAW68kvm1kZVgithZYLrsVI0hvsyPLAp71EekG6H0VUb4V3UlnOeVPSlvLAxhM1kVDg6WWnw91MW3lgm4RkVjJZ3wZ8KQJpYvfGpw7inQmc6TsBPBNRJztpmuRKE6iCRBnwlRBQSqRvh7Vly4KvjEBKwmINWTTjcMKnUgJSElWAr5yAUthk7JM4I8I/8UCa1MaRg99lOSTEnZijVE+iWvC1hNCm0aWeWEzXI4duPc4xSNGZWjywIaEeQ8niNEGITf9ttCVSKwFbUBK5XzI5pEAVh0f6AAAAAElFTkSuQmCC";

    /**
     * initViews runs before init, so the buttons and permission request already exist when the
     * page starts loading. Registering the bridge and setting the client before init's loadUrl
     * means the page's first requests and its initMapview call find both in place.
     */
    public MapView(Context context) {
        super(context);
        initViews(context);
        EGISObject.setdWebView(this);
        this.addJavascriptObject(new MapViewLoadComplete(), "mapview");
        this.getSettings().setJavaScriptEnabled(true);
        this.setWebViewClient(new MapViewClient());
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        EGISObject.setdWebView(this);
        // Both constructors register the "mapview" bridge object, so the page's initMapview call
        // reaches initMap and the completion callback.
        this.addJavascriptObject(new MapViewLoadComplete(), "mapview");
        this.getSettings().setJavaScriptEnabled(true);
        this.setWebViewClient(new MapViewClient());
        init();
    }

    private class MapViewLoadComplete {

        @JavascriptInterface
        public void initMapview(Object args) {
            MapView.this.post(new Runnable() {
                @Override
                public void run() {
                    initMap();
                }
            });
        }
    }

    public void onCreate() {

    }

    public void onDestroy() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This runs once the page has signalled that it is ready. Until then getMap and the other
     * getters return null, and the zoom buttons do nothing.
     */
    private void initMap() {
        map = new Map();
        map.init("egismap");

        // The selection set is not kept in a field; other code can reach it only through the
        // container under "graphicSelectionSet".
        GraphicSelectionSet graphicSelectionSet = new GraphicSelectionSet();

        new SymbolTable();

        tooltipWare = new TooltipWare(map);

        manager = new CommandManager();

        measureService = new MeasureService();

        coordinateTransform = new CoordinateTransform();

        // CommandNotify wraps the manager, so the manager must be constructed before it.
        notify = new CommandNotify(manager);

        container = new Container();

        // Only these four objects are registered in the container, under these keys. The manager,
        // measure service and coordinate transform are reachable only through the getters.
        container.regist("map", map);

        container.regist("graphicSelectionSet", graphicSelectionSet);

        container.regist("commandNotify", notify);

        container.regist("tooltipWare", tooltipWare);

        // drawLocation finds this layer by the id "location_element" and casts it without a null
        // check, so it must be added here before any location is drawn. drawLocation later raises
        // the z-index from 999 to 99999.
        ElementLayer elementLayer = new ElementLayer("location_element", "location_element", 40);
        elementLayer.setzIndex(999);
        map.addLayer(elementLayer);

        // A callback set later is run by setCompleteCallback itself.
        if (callback != null)
            callback.complete();
    }

    /**
     * If initMap has already run, the callback fires at once; otherwise initMap fires it. Each
     * call replaces the stored callback, so only the latest one set before initialisation runs
     * from initMap.
     */
    public void setCompleteCallback(IInitCompleteCallback callback) {
        this.callback = callback;
        if (map != null) callback.complete();
    }

    public interface IInitCompleteCallback {
        void complete();
    }

    /**
     * The scan is asynchronous, so loadUrl does not wait for it. Until ScanTask finishes,
     * mOfflineBounds is still the empty map from the field initializer.
     */
    private void init() {
        scanOfflineMap(defaultSaveRootPath);
        loadUrl("file:///android_asset/index.html");
    }

    /**
     * The background work consists only of the assignment to mOfflineBounds; the String result is
     * always null and nothing handles it.
     */
    private class ScanTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            mOfflineBounds = MbtileUtils.scanFileSystem(strings[0]);
            return null;
        }
    }

    public Map getMap() {
        return map;
    }

    public CommandManager getCommandManager() {
        return manager;
    }

    public Container getContainer() {
        return container;
    }

    public MeasureService getMeasureService() {
        return measureService;
    }

    public TooltipWare getTooltipWare() {
        return tooltipWare;
    }

    public CoordinateTransform getCoordinateTransform() {
        return coordinateTransform;
    }

    public CommandNotify getNotify() {
        return notify;
    }


    /**
     * While any network connection exists, every request takes the default path. Offline, each
     * request is matched by its URL ending. Whenever no local data is found, the request also
     * falls back to super, which returns null and lets the WebView load the URL itself.
     */
    class MapViewClient extends WebViewClient {
        static final String KEY_PNG = ".png";
        static final String KEY_PBF = ".pbf";
        static final String KEY_JSON = ".json";
        /**
         * This is matched against the raw, still URL-encoded request string, so the encoded space
         * "%20" is part of the key.
         */
        static final String KEY_TYPEFACE = "SimHei%20Regular";

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (NetworkUtils.isConnected() || mOfflineBounds == null)
                return super.shouldInterceptRequest(view, request);
            final WebResourceResponse[] response = {null};
            final String url = request.getUrl().toString();

            //离线模式下，pbf 从 mbtiles 中按瓦片读取，其余根据 url 获取本地文件流
            if (url.toLowerCase().endsWith(KEY_PBF)) {
                byte[] tileData = MbtileUtils.getTileData(url, mOfflineBounds);
                if (tileData == null)
                    return super.shouldInterceptRequest(view, request);
                // The tile bytes are wrapped in memory and served as protobuf; a missing tile
                // returns to the default handling above.
                response[0] = new WebResourceResponse("application/x-protobuf", "UTF-8", new ByteArrayInputStream(tileData));
                return response[0];
            } else if (url.toLowerCase().endsWith(KEY_PNG)) {
                FileInputStream ins = OfflineDataUtils.getLocalFile(url, defaultSaveRootPath);
                if (ins == null)
                    return super.shouldInterceptRequest(view, request);
                response[0] = new WebResourceResponse("image/*", "UTF-8", ins);
                return response[0];
            } else if (url.toLowerCase().endsWith(KEY_JSON)) {
                FileInputStream ins = OfflineDataUtils.getLocalFile(url, defaultSaveRootPath);
                if (ins == null)
                    return super.shouldInterceptRequest(view, request);
                response[0] = new WebResourceResponse("application/json", "UTF-8", ins);
                return response[0];
            } else if (url.contains(KEY_TYPEFACE)) {
                // Font files go through getLocalTypeface, a different lookup from the png and json
                // branches, but they are also served as protobuf.
                FileInputStream ins = OfflineDataUtils.getLocalTypeface(url, defaultSaveRootPath);
                if (ins == null)
                    return super.shouldInterceptRequest(view, request);
                response[0] = new WebResourceResponse("application/x-protobuf", "UTF-8", ins);
                return response[0];
            } else {
                // Any URL without a known ending is looked up with ".json" appended, so
                // ".../style" is read from the local file ".../style.json".
                FileInputStream ins = OfflineDataUtils.getLocalFile(url + KEY_JSON, defaultSaveRootPath);
                if (ins == null)
                    return super.shouldInterceptRequest(view, request);
                response[0] = new WebResourceResponse("application/json", "UTF-8", ins);
                return response[0];
            }
        }
    }

    private ImageButton mBtnZoomIn, mBtnZoomOut, mBtnLocate;

    private void initViews(Context mContext) {

        mBtnZoomIn = new ImageButton(getContext());
        mBtnZoomIn.setImageResource(R.mipmap.icon_zoom_in);
        mBtnZoomIn.setBackgroundColor(Color.WHITE);

        mBtnZoomOut = new ImageButton(getContext());
        mBtnZoomOut.setImageResource(R.mipmap.icon_zoom_out);
        mBtnZoomOut.setBackgroundColor(Color.WHITE);

        mBtnLocate = new ImageButton(getContext());
        mBtnLocate.setImageResource(R.mipmap.icon_locate);
        mBtnLocate.setBackgroundColor(Color.WHITE);

        this.addView(mBtnZoomIn);
        this.addView(mBtnZoomOut);
        this.addView(mBtnLocate);


        // This is posted so that getHeight reflects the finished layout. It runs once, so a later
        // resize does not move the buttons. Example with dip2px giving 64, 24, 12 and 48 on a 1000
        // px view: zoom-in top is 1000-192-12-48=748, zoom-out top is 812, so the two buttons
        // touch, and locate top is 1000-64-48=888, leaving a 12 px gap under zoom-out.
        MapView.this.post(() -> {
            int size = DensityUtils.dip2px(MapView.this.getContext(), 32);
            int xP = DensityUtils.dip2px(MapView.this.getContext(), 12);
            int dis = DensityUtils.dip2px(MapView.this.getContext(), 6);
            int disDown = DensityUtils.dip2px(MapView.this.getContext(), 24);

            AbsoluteLayout.LayoutParams layoutParams1 = new AbsoluteLayout.LayoutParams(
                    size, size, xP, MapView.this.getHeight() - size * 3 - dis - disDown);
            mBtnZoomIn.setLayoutParams(layoutParams1);

            AbsoluteLayout.LayoutParams layoutParams2 = new AbsoluteLayout.LayoutParams(
                    size, size, xP,
                    MapView.this.getHeight() - size * 2 - dis - disDown);
            mBtnZoomOut.setLayoutParams(layoutParams2);

            AbsoluteLayout.LayoutParams layoutParams4 = new AbsoluteLayout.LayoutParams(size, size, xP,
                    MapView.this.getHeight() - size - disDown);
            mBtnLocate.setLayoutParams(layoutParams4);
        });

        //放大地图
        mBtnZoomIn.setOnClickListener(v -> {
            if (map != null) map.zoomIn();
        });

        //缩小地图
        mBtnZoomOut.setOnClickListener(v -> {
            if (map != null) map.zoomOut();
        });

        // The request starts from the constructor. If permission is denied, only a toast appears
        // and the locate button never gets a listener, so tapping it does nothing.
        AndPermission.with(mContext)
                .runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtils.showShort("权限申请失败，导致某些功能无法使用");
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        mBtnLocate.setOnClickListener(v -> {
                            try {
                                Map map = getMap();

                                // The try covers only the call to location; the lambda runs later
                                // from the location listener, outside this try.
                                location(location -> {
                                    // Point takes longitude as its first coordinate and latitude
                                    // as its second.
                                    Point point = new Point(location.getLongitude(), location.getLatitude(), 0);
                                    map.setCenter(point);

                                    drawLocation(location);
                                    return null;
                                });
                            } catch (Exception e) {
                                ToastUtils.showShort("定位失败！");
                            }
                        });

                    }
                })
                .start();

    }

    /**
     * With GPS on, the callback can run twice: once with the last known location, then on the
     * first update, after which the listener unregisters. With GPS off, only the settings screen
     * opens and the callback never runs.
     */
    private void location(Function<Location, Void> callBack) {
        //位置查询
        if (LocationUtils.isGpsEnabled()) {
            LocationUtils.register(MIN_TIME, MIN_DISTANCE, new LocationUtils.OnLocationChangeListener() {

                @Override
                public void getLastKnownLocation(Location location) {
                    callBack.apply(location);
                }

                @Override
                public void onLocationChanged(Location location) {
                    callBack.apply(location);

                    LocationUtils.unregister();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }
            });
        } else {
            //GPS 未开启时跳转到系统的 GPS 设置
            LocationUtils.openGpsSettings();
        }
    }

    /**
     * 显示放大缩小
     */
    public void setZoomShow(boolean isShow) {
        // GONE hides the buttons, but positions are absolute, so the remaining buttons keep their
        // places.
        if (isShow) {
            mBtnZoomIn.setVisibility(VISIBLE);
            mBtnZoomOut.setVisibility(VISIBLE);
        } else {
            mBtnZoomIn.setVisibility(GONE);
            mBtnZoomOut.setVisibility(GONE);

        }
    }

    /**
     * 显示定位
     */
    public void setLocationShow(boolean isShow) {
        if (isShow) {
            mBtnLocate.setVisibility(VISIBLE);
        } else {
            mBtnLocate.setVisibility(GONE);
        }
    }

    /**
     * 设置离线数据根目录并后台扫描其中的离线地图
     */
    public void scanOfflineMap(String saveRootPath) {
        // The new root path takes effect at once for png, json and font lookups. Tile bounds
        // change only when the new scan completes.
        defaultSaveRootPath = saveRootPath;
        new ScanTask().execute(saveRootPath);
    }

    /**
     * Each call adds one new element to the location layer, and nothing in this method removes
     * earlier ones.
     */
    void drawLocation(Location location) {
        ElementLayer layer = (ElementLayer) map.findLayer("location_element");
        layer.setzIndex(99999);
        Point pt = new Point(location.getLongitude(), location.getLatitude(), 0);
        pt.setSrid(4490);
        PictureMarkerSymbol symbol = new PictureMarkerSymbol();
        symbol.setWidth(48);
        symbol.setHeight(48);
        // Location.getBearing gives degrees, which are passed straight through as the marker's
        // rotation, so the icon turns with the direction of travel.
        symbol.setRotation((float) location.getBearing());
        symbol.setSource(ICON_LOCATION);
        Element element = new Element();
        element.setGeometry(pt);
        element.setSymbol(symbol);

        layer.add(element);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
