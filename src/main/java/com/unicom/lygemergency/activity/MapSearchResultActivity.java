/*
 * Shows the details of one searched item, passed in the launching Intent under "infoBean", and
 * marks its position on a map. onCreate binds the views first. initData then fills each text
 * field, using a fallback label wherever a value is null, and passes the raw longitude and
 * latitude strings to initMapPoint. All map work waits for the MapView's completion callback. That
 * callback adds the MapUtils layers and a layer named "elementLayer", looks that layer up again by
 * the same name, then centers, zooms and drops a picture marker, so addElementLayer must run
 * before the lookup.
 */
package com.unicom.lygemergency.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.dorsatec.basemap.MapView;
import com.dorsatec.display.element.Element;
import com.dorsatec.geom.Point;
import com.dorsatec.layer.ElementLayer;
import com.dorsatec.map.Map;
import com.dorsatec.symbol.PictureMarkerSymbol;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.AroundSearchInfoBean;
import com.unicom.lygemergency.util.MapUtils;

public class MapSearchResultActivity extends AppCompatActivity {
    private TextView tv_typeName;
    private TextView tv_type;
    private TextView tv_company;
    private TextView tv_number;
    private TextView tv_connect;
    private TextView tv_dis;

    private LinearLayout back_container;

    /**
     * Assigned only inside the map completion callback, so it stays null until the MapView reports
     * it is ready.
     */
    private Map mMap;
    MapView mapView;
    /**
     * Found by the name "elementLayer" after addElementLayer has added it, and also only set
     * inside the completion callback.
     */
    ElementLayer layer;
    /**
     * Prefix that turns the Base64 text of the marker bitmap into a data URI for
     * PictureMarkerSymbol.setSource.
     */
    private static final String BASE64_HEAFER = "data:image/png;base64,";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_result);
        initView();
        // When the extra is missing or null, initData is skipped, so the views keep their layout
        // text and no map callback is ever registered.
        AroundSearchInfoBean.DataBeans infoBean = (AroundSearchInfoBean.DataBeans) getIntent().getSerializableExtra("infoBean");
        if (infoBean != null)
            initData(infoBean);
    }

    private void initData(AroundSearchInfoBean.DataBeans infoBean) {
        // The name fills both the title and the type field; a null name leaves both with their
        // layout text.
        if (infoBean.getName() != null) {
            tv_type.setText(infoBean.getName());
            tv_typeName.setText(infoBean.getName());
        }
        if (infoBean.getUnitName() != null) {
            tv_company.setText("单位：" + infoBean.getUnitName());
        } else {
            tv_company.setText("单位：未标明");
        }
        if (infoBean.getNum() != null) {
            tv_number.setText("数量：" + infoBean.getNum());
        } else {
            tv_number.setText("数量：未标明");
        }
        // The phone is only read when a contact exists, e.g. contact "X" with no phone shows
        // "联系人/电话:X/暂无电话".
        if (infoBean.getContacts() != null) {
            if (infoBean.getContactsPhone() != null) {
                tv_connect.setText("联系人/电话:" + infoBean.getContacts() + "/" + infoBean.getContactsPhone());
            } else {
                tv_connect.setText("联系人/电话:" + infoBean.getContacts() + "/暂无电话");
            }

        } else {
            tv_connect.setText("联系人/电话:暂无");
        }
        if (infoBean.getDistance() != null) {
            // The distance is appended as given with the kilometre suffix, e.g. "3.5" becomes
            // "距离事发地：3.5公里".
            tv_dis.setText("距离事发地：" + infoBean.getDistance() + "公里");
        } else {
            tv_dis.setText("距离事发地：未标明");
        }

        String lon = infoBean.getLon();
        String lat = infoBean.getLat();
        Log.e("flagw", "经度信息:" + lon);
        Log.e("flagw", "纬度信息:" + lat);
        initMapPoint(lon, lat);

    }

    private void initMapPoint(String lon, String lat) {

        // The callback runs once the map is ready; mMap and layer are null before it fires.
        mapView.setCompleteCallback(() -> {
            mMap = mapView.getMap();
            MapUtils.addTileLayer(mMap);
            MapUtils.addCvaLayer(mMap);
            MapUtils.createPlotLayer(mMap);
            addElementLayer(mMap);
            // The cast depends on the name matching the layer that addElementLayer added just
            // above.
            layer = (ElementLayer) mMap.findLayer("elementLayer");
            // Double.valueOf throws on a null or non-numeric lon or lat; such a result keeps its
            // layers but gets no center or marker.
            Point point;
            try {
                point = new Point(Double.valueOf(lon), Double.valueOf(lat));
            } catch (NullPointerException | NumberFormatException e) {
                Log.e("flagw", "坐标无效:" + lon + "," + lat);
                return;
            }

            // SRID 4490 is set before centering; createPictureElement sets the same value again on
            // this point.
            point.setSrid(4490);
            mMap.setCenter(point);
            mMap.zoomTo(16f);
            // A 36 by 36 marker is built from a bundled mipmap resource at the parsed point.
            Element pictureElement = createPictureElement(point, R.mipmap.unicom_map_point, 36, 36);

            layer.add(pictureElement);
        });
    }


    private void initView() {
        tv_typeName = findViewById(R.id.tv_typeName);
        tv_type = findViewById(R.id.tv_type);
        tv_company = findViewById(R.id.tv_company);
        tv_number = findViewById(R.id.tv_number);
        tv_connect = findViewById(R.id.tv_connect);
        tv_dis = findViewById(R.id.tv_dis);

        back_container = findViewById(R.id.back_container);

        mapView = findViewById(R.id.searchMap);
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapSearchResultActivity.this.finish();
            }
        });
    }

    /**
     * Adds an empty ElementLayer whose id and name are both "elementLayer" to the map passed in;
     * initMapPoint relies on that exact name.
     */
    public void addElementLayer(Map map) {
        mapView.getMap();
        ElementLayer elementLayer = new ElementLayer("elementLayer", "elementLayer");
        map.addLayer(elementLayer);
    }

    /**
     * Builds a marker Element at the point with the given pixel size. The offsets are half the
     * width and the full height, so 36 by 36 gives 18 and 36. The resource must decode to a
     * BitmapDrawable or the cast throws ClassCastException. The bitmap bytes are Base64-encoded
     * and prefixed with BASE64_HEAFER to form the symbol source.
     */
    private Element createPictureElement(Point point, int resourceId, int width, int height) {
        point.setSrid(4490);
        PictureMarkerSymbol markerSymbol = new PictureMarkerSymbol();
        markerSymbol.setWidth(width);
        markerSymbol.setHeight(height);
        markerSymbol.setOffsetX(width * 1.0 / 2);
        markerSymbol.setOffsetY(height);

        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(this, resourceId);
        byte[] b2 = ImageUtils.bitmap2Bytes(bitmapDrawable.getBitmap());
        markerSymbol.setSource(BASE64_HEAFER + EncodeUtils.base64Encode2String(b2));
        Element pictureElement = new Element();
        pictureElement.setGeometry(point);
        // The tag "pic" marks the element as a picture element.
        pictureElement.setTag("pic");
        pictureElement.setSymbol(markerSymbol);
        return pictureElement;
    }

    /**
     * Only delegates to the superclass; the map and its layers are not released here.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }
}
