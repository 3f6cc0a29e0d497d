/*
 * Shows a map of the organisation's first in-progress emergency event together with the resources
 * found around it. onCreateView inflates the layout and wires the buttons, then getEventList(0)
 * fetches the events; for the first event, refreshSearchList requests nearby materials, fills the
 * RecyclerView and hands them to initMapPoints. initMapPoints registers a map-load callback that
 * adds the base layers, a search circle and one picture marker per item, and records each marker
 * id with its item pid in mPointList so a tap can open that item's detail screen. The layer toggle
 * does nothing until that callback has set mMap and layerimage.
 */
package com.unicom.lygemergency.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.dorsatec.basemap.MapView;
import com.dorsatec.display.element.Element;
import com.dorsatec.display.element.ElementBase;
import com.dorsatec.gdm.CommandManager;
import com.dorsatec.gdm.Container;
import com.dorsatec.geom.Circle;
import com.dorsatec.geom.Point;
import com.dorsatec.interact.SelectElementTool;
import com.dorsatec.interact.ZoomInCommand;
import com.dorsatec.layer.CanvasLayer;
import com.dorsatec.layer.ElementLayer;
import com.dorsatec.layer.Graphic;
import com.dorsatec.layer.Layer;
import com.dorsatec.map.Map;
import com.dorsatec.symbol.Color;
import com.dorsatec.symbol.PictureMarkerSymbol;
import com.dorsatec.symbol.SimpleFillSymbol;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.MapSearchListActivity;
import com.unicom.lygemergency.activity.MapSearchResultActivity;
import com.unicom.lygemergency.adapter.MapInfoAdapter;
import com.unicom.lygemergency.bean.AroundSearchInfoBean;
import com.unicom.lygemergency.bean.EventListNewBean;
import com.unicom.lygemergency.bean.MapPointBean;
import com.unicom.lygemergency.util.MapUtils;
import com.unicom.lygemergency.util.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnicomMapFragment extends Fragment {
    private static final String TAG = "UnicomMapFragment";
    private RecyclerView rv_map;
    private LinearLayout hide_containers;
    private LinearLayout search_container;
    private TextView eventchange;
    private TextView tv_searchinfo;
    private LinearLayout ll_peace_container;
    private LinearLayout ll_peace_float;
    private LinearLayout ll_scrollcontainer;
    private MapInfoAdapter mAdapter;

    private List<AroundSearchInfoBean.DataBeans> mList=new ArrayList<>();
    private List<EventListNewBean.DataBeans> mEventList=new ArrayList<>();
    /**
     * Event titles in the order the server returned them, so a picker index maps straight back to
     * the same position in the event list; initShowSelList rebuilds it on every call.
     */
    private List<String> eventString=new ArrayList<>();
    MapView mapView;
    Map mMap;
    /**
     * Layer found by the name "imageLayer" once the map has loaded; it starts hidden and
     * change_container flips its visibility.
     */
    Layer layerimage;
    private LinearLayout change_container;
    ElementLayer layer;
    CanvasLayer layers;
    /**
     * The layer named "elementLayer", which receives the search circle and every picture marker.
     */
    ElementLayer layerpic;


    //地图点标记
    List<MapPointBean> mPointList=new ArrayList<>();
    /**
     * Prefix placed before the Base64 text of a bitmap's bytes to form an inline image data URI,
     * which becomes the marker symbol's source instead of a file path.
     */
    private static final String BASE64_HEAFER = "data:image/png;base64,";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before getEventList, because the request callback writes into
        // eventchange, the container views and rv_map. The request is asynchronous, so the view is
        // returned before any data arrives.
        View inflate = inflater.inflate(R.layout.fragment_unicom_map, container, false);
        initView(inflate);
        // Flag 0 selects the first-load path, which opens the first event on the map instead of
        // showing a picker.
        getEventList(0);
        drawMapInfo();
        return inflate;
    }

    private void drawMapInfo() {
    }
    /**
     * 创建PictureMarkerElement
     **/
    private Element createPictureSvgElement(Point point,Drawable drawable, int width, int height) {
        // Rasterises any Drawable (including vector drawables, which are not BitmapDrawable)
        // through drawableToBitmap, then embeds the pixels as a data URI. Each marker therefore
        // carries its own image copy.
        point.setSrid(4490);
        PictureMarkerSymbol symbol = new PictureMarkerSymbol();
        symbol.setWidth(width);
        symbol.setHeight(height);
        // The 1.0 factor forces floating-point division, so an odd width keeps the half pixel:
        // width 21 gives 10.5 rather than 10, and the 20x24 call gives offsetX 10.0 and offsetY
        // 24.
        symbol.setOffsetX(width * 1.0 / 2);
        symbol.setOffsetY(height);
        String base64String = EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(drawableToBitmap(drawable)));
        String strUrl = BASE64_HEAFER + base64String;
        symbol.setSource(strUrl);
        Element ele = new Element();
        ele.setGeometry(point);
        // Both picture builders tag their elements "pic", while createSearchCircle uses "circle".
        ele.setTag("pic");
        ele.setSymbol(symbol);
        return ele;
    }

    /**
     * Builds the same kind of marker as createPictureSvgElement, but from a resource id. The
     * resource must decode to a BitmapDrawable, because any other drawable fails the cast below;
     * type "6" items are routed to createPictureSvgElement instead.
     */
    private Element createPictureElement(Point point,int path, int width, int height) {
        point.setSrid(4490);
        PictureMarkerSymbol symbol = new PictureMarkerSymbol();
        symbol.setWidth(width);
        symbol.setHeight(height);
        symbol.setOffsetX(width * 1.0 / 2);
        symbol.setOffsetY(height);
        // ContextCompat.getDrawable needs a non-null context, so this only works while the
        // fragment is attached to an activity.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(getActivity(), path);
        Bitmap bitmap=bitmapDrawable.getBitmap();
        String base64String = EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(bitmap));
        String strUrl = BASE64_HEAFER + base64String;
        symbol.setSource(strUrl);
        Element ele = new Element();
        ele.setGeometry(point);
        ele.setTag("pic");
        ele.setSymbol(symbol);
        return ele;
    }

    private void initView(View inflate) {
        // Only looks up views and attaches listeners; the RecyclerView gets its adapter later,
        // when refreshSearchList receives the materials.
        rv_map = (RecyclerView) inflate.findViewById(R.id.rv_maps);
        hide_containers = (LinearLayout) inflate.findViewById(R.id.hide_containers);
        search_container = (LinearLayout) inflate.findViewById(R.id.search_container);
        eventchange = (TextView) inflate.findViewById(R.id.eventchange);
        tv_searchinfo = (TextView) inflate.findViewById(R.id.tv_searchinfo);
        ll_peace_container = (LinearLayout) inflate.findViewById(R.id.ll_peace_container);
        ll_peace_float = (LinearLayout) inflate.findViewById(R.id.ll_peace_float);
        ll_scrollcontainer = (LinearLayout) inflate.findViewById(R.id.ll_scrollcontainer);
        mapView = (MapView) inflate.findViewById(R.id.mapview);
        change_container=(LinearLayout) inflate.findViewById(R.id.change_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_map.setLayoutManager(layoutManager);
        hide_containers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        search_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search list screen; nothing is passed to it and no result is read
                // back.
                startActivity(new Intent(getActivity(), MapSearchListActivity.class));
            }
        });
        change_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mMap and layerimage are set only once the map has loaded its layers; until then
                // there is nothing to toggle.
                if (mMap == null || layerimage == null) return;
                // This loop only logs each layer's index, visibility and name. The toggle below
                // acts on the cached layerimage, not on the layer found here.
                List<Layer> layers = mMap.getLayers();
                for (int i = 0; i < layers.size(); i++) {
                    Log.e("flag","涂层type:"+i+"："+layers.get(i).isVisible());
                    Log.e("flag","涂层name:"+i+"："+layers.get(i).getLayerName());
                    if(layers.get(i).getLayerName().equals("imageLayer")){
                        if(layers.get(i).isVisible()){
                            Log.e("flag","3D地图可见");
                        }else {
                            Log.e("flag","3D地图不可见");
                        }
                    }
                }
                Log.e("flag","进行点击事件");
                // Flips the current visibility, so repeated taps alternate between showing and
                // hiding the image layer.
                if (layerimage.isVisible()){
                    layerimage.setVisible(false);
                }else {
                    layerimage.setVisible(true);
                }
            }
        });


    }

    /**
     * 获取事件列表
     */
    private void getEventList(int flag) {
        // The stored access token is sent as an Authorization header with a "Bearer " prefix, and
        // eventStatus=1 filters the list on the server. flag 0 shows the first event on the map;
        // any other value opens a picker of all titles.
        String token = "Bearer " + SPUtil.getSPInstance(getActivity()).getString("access_token");
        Log.e("flag","地图请求数据");
        // The try only covers exceptions thrown while issuing the request; network or parsing
        // failures arrive later through the error argument of onResponse.
        try {
            HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/app/eventList",
                    new Parameter()
                            .add("Authorization", token),
                    new Parameter()
                            .add("eventStatus",1)
                    ,
                    new BeanResponseListener<EventListNewBean>() {
                        @Override
                        public void onResponse(EventListNewBean main, Exception error) {
                            if (error==null){
                                String s = main.toString();
                                if(s!=null){
                                    Log.e("flag"," 获取到数据"+s);
                                    List<EventListNewBean.DataBeans> data = main.getData();
                                    if(data!=null){
                                        if(flag==0){
                                            //首次初始化地图
                                            if(data.size()>0){
                                                // The first event supplies the pid used to query
                                                // nearby materials and the longitude and latitude
                                                // that later become the map centre.
                                                refreshSearchList(data.get(0).getPid(),data.get(0).getEventLon(),data.get(0).getEventLat());
                                                eventchange.setText(data.get(0).getTitle());
                                            }else {
                                                // An empty list shows a no-events message and hides
                                                // the search info and both peace containers. The
                                                // scroll container stays visible and the map is
                                                // never initialised in this case.
                                                eventchange.setText("贵单位现在暂无处置中的事件");
                                                tv_searchinfo.setVisibility(View.GONE);
                                                ll_peace_float.setVisibility(View.GONE);
                                                ll_peace_container.setVisibility(View.GONE);
                                            }
                                        }else {

                                            // A non-zero flag with a non-null list always opens
                                            // the picker, even when the list is empty.
                                            initShowSelList(data);
                                        }
                                    }else {
                                        //数据为空，不显示容器
                                        ll_peace_float.setVisibility(View.GONE);
                                        ll_peace_container.setVisibility(View.GONE);
                                        ll_scrollcontainer.setVisibility(View.GONE);
                                    }
                                }
                            }else {
                                Log.e("flag"," 获取到数据error"+error.getMessage());
                            }

                        }
                    });
        }catch (Exception e){
            Log.e("flag","请求列表错误"+ e.getCause());
        }
    }

    private void initShowSelList(List<EventListNewBean.DataBeans> data) {
        // Clearing first keeps the picker indices aligned with data; without it, titles from an
        // earlier call would shift every index.
        eventString.clear();
        for (int i = 0; i < data.size(); i++) {
            eventString.add(data.get(i).getTitle());
        }
        OptionsPickerView pvOptions=new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen row of the single-level picker and indexes eventString.
                // Selecting only replaces the label text; no new material request is made and the
                // map is not redrawn.
                String tc = eventString.get(options1).toString();

                Log.e("Flag"," tc=="+ tc );
                eventchange.setText(tc);
            }
    }).setOutSideCancelable(true)  //点击空白间隔 是否取消弹框
                .setCancelColor(0xff000000)  //设置取消按钮文字颜色
                .setSubmitColor(0xff0000ff)
                .setDividerColor(0xFF888888)  //设置线条的颜色
                .setTextColorCenter(0xff0000ff)  //设置选中项文字颜色
                .setTitleSize(18)
                .setTitleText("选择时间")
                .build();
        // setPicker receives only the single list, so the second and third option indices passed
        // to the listener are not used.
        pvOptions.setPicker(eventString);//一级选择器
        pvOptions.show();
    }

    //更新数据
    private void refreshSearchList(String eventId,String lon,String lat) {
        // Queries materials around the event with distance 5.0 and an empty type parameter. lon
        // and lat are not sent to the server; they are passed through to initMapPoints as the map
        // centre.
        String token = "Bearer " + SPUtil.getSPInstance(getActivity()).getString("access_token");
        Double distance = new Double(5.0);
        Log.e("flag","获取信息Authorization");
        Log.e("flag","获取信息eventId:"+eventId);
        Log.e("flag","获取信息distance:"+distance);
        try {
            HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/app/materialList",
                    new Parameter()
                            .add("Authorization", token),
                    new Parameter()
                            .add("eventId",eventId)
                            .add("distance",distance)
                            .add("type","")
                    ,
                    new BeanResponseListener<AroundSearchInfoBean>() {
                        @Override
                        public void onResponse(AroundSearchInfoBean main, Exception error) {
                            if (error==null){

                                String s = main.toString();
                                if(s!=null){
                                    Log.e("flag"," 获取到数据"+s);
                                    List<AroundSearchInfoBean.DataBeans> data = main.getData();
                                    if(data!=null){
                                        // A new adapter is created on every response instead of
                                        // updating the previous one, so rv_map always shows
                                        // exactly the latest data.
                                        mAdapter=  new MapInfoAdapter(data,getActivity());
                                        rv_map.setAdapter(mAdapter);
                                        mAdapter.notifyDataSetChanged();
                                        // The map is only set up after the materials arrive,
                                        // because the marker list and the centre both depend on
                                        // this response.
                                        initMapPoints(data, lon, lat);
                                    }
                                }
                            }else {
                                Log.e("flag"," 获取到数据error"+error.getMessage());
                            }
                        }
                    });
        }catch (Exception e){
            Log.e("flag","请求列表错误"+ e.getCause());
        }

    }

    /**
     * 加载点
     */
    private void initMapPoints(List<AroundSearchInfoBean.DataBeans> data,String loncenter,String latcenter) {

        Log.e("flag","加载周边数据");
        // Both branches only register a completion callback; layers and markers are added when the
        // MapView reports that it has finished loading, not during this call.
        if (data.size()>0){
            Log.e("flagw","activity返回的数据不为空");

            try {
                mapView.setCompleteCallback(() -> {
                    mMap = mapView.getMap();
                    //加载底图
                    MapUtils.addTileLayer(mMap);
                    MapUtils.addCvaLayer(mMap);
                    MapUtils.createPlotLayer(mMap);

                    Log.e("flagw","开始执行之前");
                    addElementLayer(mMap);
                    MapUtils.addImageLayer(mMap);
                    layerimage=mMap.findLayer("imageLayer");
                    // The image layer is hidden at creation, so the first tap on change_container
                    // shows it.
                    layerimage.setVisible(false);
                    layerpic=(ElementLayer)mMap.findLayer("elementLayer");
                    //生成中心点对象
                    Point point = new Point(Double.valueOf(loncenter), Double.valueOf(latcenter));
                    point.setSrid(4490);
                    //向地图上添加搜索范围
                    layerpic.add(createSearchCircle(point, 0.05));
                    for (int i = 0; i < data.size(); i++) {
                        String lon = data.get(i).getLon();
                        String lat = data.get(i).getLat();
                        Point point1=new Point(Double.valueOf(lon),Double.valueOf(lat));
                        Element myelement;
                        // Type "6" items get a 20x24 marker rasterised from a vector drawable; all
                        // other types get a 36x36 marker from the bitmap that getPicRes chooses.
                        // equals is called on getType(), so a null type throws here.
                        if(data.get(i).getType().equals("6")){
                            myelement=createPictureSvgElement(point1, getDrawable(data.get(i).getType()), 20, 24);
                        }else {
                            myelement=createPictureElement(point1,getPicRes(data.get(i).getType()),36,36);
                        }
                        MapPointBean mapPointBean=new MapPointBean();
                        // The element id and item pid are recorded only when the marker is
                        // actually added, so every entry in mPointList refers to an element on
                        // layerpic.
                        if (layerpic!=null){
                            String id = myelement.getId();
                            mapPointBean.setId(id);
                            mapPointBean.setLoc(data.get(i).getPid());

                            layerpic.add(myelement);
                            mPointList.add(mapPointBean);
                        }else {
                            Log.e("flagw","layer==null");
                        }
                    }
                    //设置地图中心点
                    Point point1 = new Point(Double.valueOf(loncenter), Double.valueOf(latcenter));
                    point1.setSrid(4490);
                    // The map is centred on the event again after the markers are placed, then
                    // zoomed in by one step.
                    mMap.setCenter(point1);
                    //调整地图显示层级
                    mMap.zoomIn();

                    //注册事件
                    CommandManager manager = mapView.getCommandManager();
                    Container container = mapView.getContainer();
                    //放大
                    ZoomInCommand zoomInCommand = new ZoomInCommand();
                    manager.add(zoomInCommand);
                    //点击图标触发事件
                    SelectElementTool tool = new SelectElementTool("selectElementTool", "selectElementTool",mMap);
                    //设置回调
                    tool.addCallback(new SelectElementTool.ISelectElementCallback() {

                        @Override
                        public void onSelectElement(Graphic g) {
                            if (g != null) {
                                ElementBase element = g.getElement();
                                Log.e("flag","这个是元素点击"+element.getId());
                                for (int i = 0; i <mPointList.size() ; i++) {
                                    if (element.getId().equals(mPointList.get(i).getId())){
                                        for (int j = 0; j <data.size() ; j++) {
                                            if(data.get(j).getPid().equals(mPointList.get(i).getLoc())){
                                                //跳转显示附近信息
                                                Intent intent = new Intent(getActivity(), MapSearchResultActivity.class);
                                                Bundle bundle = new Bundle();
                                                // The item must actually be Serializable, otherwise
                                                // this cast throws before the result screen opens.
                                                bundle.putSerializable("infoBean", (Serializable) data.get(j));
                                                intent.putExtras(bundle);
                                                getActivity().startActivity(intent);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            } else {
                                Log.e("flag","这个是元素之外");
                            }
                        }
                    });
                    manager.add(tool);
                    manager.onCreate(container);

                    SelectElementTool command = (SelectElementTool)manager.getCommand("selectElementTool");
                    tool.onClick(null);


                });

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("flagw", "执行之前");
                    }
                });


            }catch (Exception e){
                Log.e("map","地图加载错误"+e.getCause());
            }

        }else {
            Log.e("flagw","activity返回的数据为空");
            // Without materials the map gets only the base layers and an empty element layer,
            // centred on fixed coordinates. No image layer or selection tool is set up, so
            // layerimage stays null and the toggle returns early.
            mapView.setCompleteCallback(() -> {
                mMap = mapView.getMap();
                //加载底图
                MapUtils.addTileLayer(mMap);
                MapUtils.addCvaLayer(mMap);
                MapUtils.createPlotLayer(mMap);
                Log.e("map", "map1");
                addElementLayer(mMap);
                layer = (ElementLayer) mMap.findLayer("elementLayer");
                layerpic=(ElementLayer)mMap.findLayer("elementLayer");
                //设置地图中心点
                Point point = new Point(119.2206, 34.59704);
                mMap.setCenter(point);
            });

        }
        Log.e("flagw","经纬度信息"+loncenter);
        Log.e("flagw","经纬度信息"+latcenter);
    }

    /**
     *
     * @param type 选择地图图标库
     * @return
     */
    private int getPicRes(String type){
        // Maps the type codes "1" to "7" to their map icons; any other code falls back to the
        // generic point icon. A null type throws, because a switch on a String calls hashCode on
        // it.
        switch (type){
            case "1":
                return R.mipmap.unicom_mapicon_things;
            case "2":
                return R.mipmap.unicom_mapicon_team;
            case "3":
                return R.mipmap.unicom_mapicon_pro;
            case "4":
                return R.mipmap.unicom_mapicon_safe;
            case "5":
                return R.mipmap.unicom_mapicon_store;
            case "6":
                return R.mipmap.unicom_mapicon_danger;
            case "7":
                return R.mipmap.unicom_mapicon_protect;
            default:
                return R.mipmap.unicom_map_point;
        }

    }




    //    添加图标
    private Drawable getDrawable(String type) {
        Drawable drawable;
        // Both branches return the same vector drawable, so every type currently gets the same
        // image.
        switch (type){
            case "6":
                Log.e("flagw","这个是类型6，这个使用svg");
                drawable= ContextCompat.getDrawable(getActivity(), R.drawable.ic_unicom_test_protect);
                return drawable;
            default:
                drawable= ContextCompat.getDrawable(getActivity(), R.drawable.ic_unicom_test_protect);
                return drawable;
        }


    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1, then closes both streams. On
     * success it returns exactly the bytes that were read.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;

    }
    /**
     * Drawable to Bitmap
     *
     * @param drawable
     * @return
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size, so a drawable with no intrinsic size (reported as
        // -1) makes createBitmap throw IllegalArgumentException.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // An opaque drawable gets the 16-bit RGB_565 format; anything with transparency keeps
        // ARGB_8888 so its alpha is preserved.
        Bitmap bitmap =
                Bitmap.createBitmap(
                        w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the full bitmap size is required before draw; without it, the
        // drawable would draw into its existing bounds, possibly empty, and leave the bitmap
        // blank.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void addElementLayer(Map map) {
        // Both the name and the id are "elementLayer", which is the name that initMapPoints passes
        // to findLayer.
        ElementLayer layer = new ElementLayer("elementLayer", "elementLayer");
        map.addLayer(layer);
    }

    /**
     * 画圆
     * 搜索范围
     *
     * @param pt
     * @param r
     * @return
     */
    public Element createSearchCircle(com.dorsatec.geom.Point pt, double r) {
        // Builds a filled circle element with radius r around pt, tagged and named "circle" so
        // that it can be told apart from the "pic" markers.
        Circle circle = new Circle();
        circle.setCenter(pt);
        circle.setRadius(r);
        circle.setSrid(4490);
        SimpleFillSymbol symbol = new SimpleFillSymbol();
        symbol.setFillColor(new Color((short) 247, (short) 246, (short) 190, (short) 88));
        Element ele = new Element();
        ele.setGeometry(circle);

        ele.setSymbol(symbol);
        ele.setTag("circle");
        ele.setName("circle");
        return ele;
    }

    /**
     * 按Drawable的尺寸创建空白Bitmap
     *
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // Only allocates a transparent ARGB_8888 bitmap of the drawable's intrinsic size; nothing
        // is drawn into it, unlike drawableToBitmap.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
