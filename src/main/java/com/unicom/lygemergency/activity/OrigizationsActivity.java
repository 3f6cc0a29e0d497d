/*
 * Shows the top level of an organisation tree and lets the user drill down into it. onCreate finds
 * the views, binds one adapter to mDataList, then requests the children of pid "0" from the
 * orgStructure endpoint. The request callback refills mDataList and tells the adapter to redraw.
 * Tapping a row opens OrigizationsOneActivity with that row's pid and name, and the search bar
 * opens SearchForNameActivity. initAdapter must run before initClick, because initClick registers
 * the row listener on the adapter that initAdapter creates.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.UnicomOriAdapter;
import com.unicom.lygemergency.adapter.UnicomOriBottomAdapter;
import com.unicom.lygemergency.adapter.UnicomOriBottomsAdapter;
import com.unicom.lygemergency.bean.OrgListBean;
import com.unicom.lygemergency.bean.OrgPagerBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：组织架构
 */
public class OrigizationsActivity extends AppCompatActivity {
    private RecyclerView rv_ori;
    private UnicomOriAdapter mUnicomOriAdapter;//顶部分组
    private UnicomOriBottomAdapter mBottomAdapter;
    private UnicomOriBottomsAdapter mUnicomOriBottomsAdapter;
    private LinearLayout ll_search;
    private TextView tv_group;//顶部分组显示
    private List<String> mList = new ArrayList<String>();
    private List<String> mBottonList = new ArrayList<String>();
    private List<OrgPagerBean.DataBeans> mDataBeans=new ArrayList<OrgPagerBean.DataBeans>();
    /**
     * Rows of the current level, shared by the list adapter and the fetch callback. The callback
     * changes it in place with clear and addAll and then notifies the adapter that was built with
     * it.
     */
    private List<OrgListBean.DataBeans> mDataList=new ArrayList<OrgListBean.DataBeans>();
    /**
     * Made visible when a successful response carries null data, and hidden when data is present.
     */
    private RelativeLayout empty_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_origizations);
        initHeader();
        // initView must come before initAdapter, which calls setAdapter on rv_ori and needs it
        // already found.
        initView();
        initAdapter();
        // Loads the starting level by asking for the children of pid "0". The call is
        // asynchronous, so the list stays empty until the callback runs.
        initDataNew("0");
        initClick();

    }

    private void initClick() {
        mUnicomOriBottomsAdapter.setOnItemClickListener(new UnicomOriBottomsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(OrigizationsActivity.this,OrigizationsOneActivity.class);
                // position indexes mDataList, so the row's pid and name are sent to the next
                // screen. The name becomes that screen's breadcrumb text, which it extends at each
                // deeper level.
                intent.putExtra("pid",mDataList.get(position).getPid());
                intent.putExtra("info",mDataList.get(position).getName());
                startActivity(intent);
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrigizationsActivity.this,SearchForNameActivity.class));
            }
        });
    }

    private void initAdapter() {
        mUnicomOriBottomsAdapter=new UnicomOriBottomsAdapter(mDataList,OrigizationsActivity.this);
        rv_ori.setAdapter(mUnicomOriBottomsAdapter);
    }
    /**
     * 描述：获取市局下面所有科室
     *
     */
    private void initDataNew(String pid){
        String tokenString = SPUtil.getSPInstance(OrigizationsActivity.this)
                .getString("access_token");
        String access_token = "Bearer "+tokenString;
        HttpRequest.GET(this, "https://api.emergency.example/gxyz_api/instruction/api/app/orgStructure",
                new Parameter().add("Authorization",access_token),
                new Parameter().add("pid",pid),
                new BeanResponseListener<OrgListBean>() {
                    @Override
                    public void onResponse(OrgListBean main, Exception error) {
                        if (error==null){
                            mDataList.clear();
                            List<OrgListBean.DataBeans> data = main.getData();
                            if(data!=null){
                            empty_container.setVisibility(View.GONE);
                            mDataList.addAll(data);
                         }else{
                                empty_container.setVisibility(View.VISIBLE);
                            }
                            // Runs in both branches, so a cleared list is redrawn as empty rather
                            // than showing stale rows.
                            mUnicomOriBottomsAdapter.notifyDataSetChanged();
                        }else{
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

    private void initOrgInfoData(int position) {
        Log.e("flag","详情"+mDataBeans.get(position).getPid());
        tv_group.setVisibility(View.VISIBLE);
        tv_group.setText("示例单位>示例分局 ");
        for (int i = 0; i < 6; i++) {
            mBottonList.add("张三"+i);

        }
        mBottomAdapter=new UnicomOriBottomAdapter(mBottonList,OrigizationsActivity.this);
        rv_ori.setAdapter(mBottomAdapter);
        mBottomAdapter.notifyDataSetChanged();
    }

    private void initView() {
        rv_ori=findViewById(R.id.rv_ori);
        tv_group=findViewById(R.id.tv_group);
        ll_search=findViewById(R.id.ll_search);
        empty_container=findViewById(R.id.empty_container);
    }

    /**
     * Locks the screen to portrait, makes the status bar translucent with light text, sets the
     * title, and makes the back area finish this screen.
     */
    private void initHeader() {
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏适配
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //状态栏字体颜色
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("组织架构");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
