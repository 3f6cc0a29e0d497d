/*
 * Shows the list of reported locations for one dispatch record. onCreate sets up the header and
 * finds the RecyclerView in initView, and only then calls initData. initData reads "recordId" and
 * "type" from the launching Intent and builds a Bearer Authorization header from the stored access
 * token. It then issues an asynchronous GET. The response callback appends the returned
 * RouteFollowBean.DataBeans items to mList, attaches a new WuziMapLocationAdapter over that list
 * and refreshes it. A null data list hides the RecyclerView instead.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.WuziMapLocationAdapter;
import com.unicom.lygemergency.bean.RouteFollowBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WuziMapLocationActivity extends AppCompatActivity {


    private RecyclerView rv_location;
    private WuziMapLocationAdapter mWuziMapLocationAdapter;
    /**
     * Shared by reference with the adapter built in the callback; items are only ever appended
     * here.
     */
    private List<RouteFollowBean.DataBeans > mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuzi_map_location);

        initHeader();
        // initView must come before initData because the response callback writes to rv_location.
        initView();
        initData();
    }


    private void initData() {
        // Both extras must be supplied by whoever starts this activity; they become the dispatchId
        // and type query parameters.
        String recordId = getIntent().getStringExtra("recordId");
        String type = getIntent().getStringExtra("type");
        Log.e("flag","获取id"+recordId);
        String token=SPUtil.getSPInstance(this).getString("access_token");
        // The header value is the word Bearer, a space and the token, e.g. token "abc" gives
        // "Bearer abc".
        String to="Bearer "+token;
        // The first Parameter carries request headers (Authorization), the second the query
        // parameters; the result is parsed into RouteFollowBean.
        HttpRequest.GET(this, "https://api.emergency.example/gxyz_api/instruction/api/icrMaterialDispatchRecord/getReportAddrInfo",
                new Parameter()
                        .add("Authorization",to),
                new Parameter()
                        .add("dispatchId",recordId)
                        .add("type",type),
                new BeanResponseListener<RouteFollowBean>() {
                    @Override
                    public void onResponse(RouteFollowBean main, Exception error) {
                        // When error is set the callback does nothing, so the list stays empty and
                        // rv_location keeps its earlier state.
                        if(error==null){
                            List<RouteFollowBean.DataBeans > list = main.getData();
                            if(list!=null){
                                // Data is appended before the adapter is created, so the adapter
                                // starts with every row; notifyDataSetChanged then forces a
                                // redraw.
                                mList.addAll(list);
                                mWuziMapLocationAdapter = new WuziMapLocationAdapter(mList,WuziMapLocationActivity.this);
                                rv_location.setAdapter(mWuziMapLocationAdapter);
                                mWuziMapLocationAdapter.notifyDataSetChanged();
                                Log.e("flag","获取到数据"+list.toString()); 
                            }else {
                                // Only a null data list hides the view; an empty non-null list
                                // still installs an adapter that shows no rows.
                                rv_location.setVisibility(View.GONE);                         }
                        }
                    }
                });
    }


    private void initView() {
        rv_location = (RecyclerView) findViewById(R.id.rv_location);
    }


    /**
     * Locks portrait, styles the status bar, sets the title to route tracking and makes the back
     * area close the activity.
     */
    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        tv_titles.setText("线路跟踪");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
