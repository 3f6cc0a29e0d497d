/*
 * Shows one deeper level of the organisation tree, for the pid and breadcrumb text passed in the
 * Intent that started it. onCreate binds the adapter to mDataList, requests that pid's children,
 * and puts the "info" extra into tv_group as a breadcrumb. Tapping a row starts a new instance of
 * this same activity with the row's pid and a longer breadcrumb. Each level therefore pushes its
 * own screen, and Back returns up one level. The search bar opens SearchForNameActivity.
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
import com.unicom.lygemergency.adapter.UnicomOriBottomsAdapter;
import com.unicom.lygemergency.bean.OrgListBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrigizationsOneActivity extends AppCompatActivity {
    private RecyclerView rv_ori;
    private UnicomOriBottomsAdapter mUnicomOriBottomsAdapter;
    private TextView tv_group;//顶部分组显示
    private LinearLayout ll_search;
    private RelativeLayout empty_container;
    /**
     * Children of the pid received in the Intent. The fetch callback refills it in place and then
     * notifies mUnicomOriBottomsAdapter.
     */
    private List<OrgListBean.DataBeans> mDataList=new ArrayList<OrgListBean.DataBeans>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_origizations_one);
        initHeader();
        initView();
        initAdapter();
        initDataNew();
        initClick();
        // Set last, after initView has found tv_group. It shows the path built up by the screens
        // above.
        tv_group.setText(getIntent().getStringExtra("info"));
    }

    private void initClick() {
        mUnicomOriBottomsAdapter.setOnItemClickListener(new UnicomOriBottomsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Targets this class again, so drilling deeper stacks another copy of this screen
                // on top of the current one.
                Intent intent=new Intent(OrigizationsOneActivity.this,OrigizationsOneActivity.class);
                intent.putExtra("pid",mDataList.get(position).getPid());
                // Appends " > name" to the "info" this screen received. A missing "info" would turn
                // into the text "null" here.
                intent.putExtra("info",getIntent().getStringExtra("info")+" > "+mDataList.get(position).getName());
                startActivity(intent);
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrigizationsOneActivity.this,SearchForNameActivity.class));
            }
        });

    }


    /**
     * Same request as the top-level screen, but the pid comes from the "pid" extra rather than a
     * fixed value. Success clears and refills mDataList, and a null data field shows the empty
     * view. Errors are only logged.
     */
    private void initDataNew(){
        String tokenString = SPUtil.getSPInstance(OrigizationsOneActivity.this)
                .getString("access_token");
        String access_token = "Bearer "+tokenString;
        HttpRequest.GET(this, "https://api.emergency.example/gxyz_api/instruction/api/app/orgStructure",
                new Parameter().add("Authorization",access_token),
                new Parameter().add("pid",getIntent().getStringExtra("pid")),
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
                            // Notifies in both branches, so a response with null data redraws the
                            // list as empty.
                            mUnicomOriBottomsAdapter.notifyDataSetChanged();
                        }else{
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }
    /**
     * Must run after initView so that rv_ori exists, and before initClick, which attaches the row
     * listener to this adapter.
     */
    private void initAdapter() {
        mUnicomOriBottomsAdapter=new UnicomOriBottomsAdapter(mDataList,OrigizationsOneActivity.this);
        rv_ori.setAdapter(mUnicomOriBottomsAdapter);
    }


    private void initView() {
        rv_ori=findViewById(R.id.rv_ori);
        tv_group=findViewById(R.id.tv_group);
        ll_search=findViewById(R.id.ll_search);
        empty_container=findViewById(R.id.empty_container);
    }

    /**
     * Locks the screen to portrait, styles the status bar, sets the title, and makes the back area
     * close only this level.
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
