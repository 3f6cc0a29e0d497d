/*
 * Shows the notice list in a pull-to-refresh RecyclerView and opens NoticeDetailActivity with the
 * tapped notice's pid. initView wires the divider, layout manager, adapter, click handler and
 * refresh listener, then calls autoRefresh, which triggers that same listener, so the first load
 * and every pull both run getNotice. getNotice fetches everything in one authenticated request and
 * replaces the contents of dataList in place.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.NoticeAdapter;
import com.unicom.lygemergency.bean.NoticeBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private NoticeAdapter noticeAdapter;
    /**
     * The adapter is built over this object, so updates clear and refill it rather than assign a
     * new list.
     */
    private List<NoticeBean.DataBean> dataList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        initHeader();
        initView();

    }

    private void initView() {

        smartRefreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerview);

        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);//RecyclerView列表分割线
        //通过这个方法设置setDrawable
        mDivider.setDrawable(getResources().getDrawable(R.drawable.meeting_item_divider_bg));
        recyclerView.addItemDecoration(mDivider);

        //设置RecyclerView的样式为线性布局
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        mlayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mlayoutManager);

        noticeAdapter = new NoticeAdapter(R.layout.recycler_item_notice,dataList);
        recyclerView.setAdapter(noticeAdapter);

        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // String.valueOf turns the pid, whatever type its getter returns, into the String
                // extra that NoticeDetailActivity reads with getStringExtra.
                String id = String.valueOf(dataList.get(position).getPid());
                Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        // The listener must be set before autoRefresh below, since autoRefresh delivers its
        // refresh through it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNotice();

            }
        });

        // autoRefresh shows the refresh header and fires onRefresh, so this line starts the first
        // getNotice call.
        smartRefreshLayout.autoRefresh();

    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //改变当前状态栏
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("公告");

        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void getNotice() {
        String token = SPUtil.getSPInstance(NoticeListActivity.this).getString("access_token");
        // builder's params
        Parameter builderParams = new Parameter()
                .add("Authorization",
                        "Bearer " + token);

        // Asks for page 1 with a limit of 1000000, so all notices are expected in one response and
        // there is no load-more step.
        HttpRequest.GET(this, "https://api.example/gxyz_api/instruction/api/icrNotice/pageForHome?page=1&limit=1000000", builderParams,
                null,new BeanResponseListener<NoticeBean>(){
            @Override
            public void onResponse(NoticeBean main, Exception error) {

                // Called before the result is checked, so the refresh indicator stops on success,
                // on an empty result and on an error alike.
                smartRefreshLayout.finishRefresh();

                if (error == null) {
                    // Only a non-empty result replaces the rows; a null body, null data or an
                    // empty list leaves the notices already shown in place.
                    if(main!=null&&main.getData()!=null&&main.getData().size()>0){
                        List<NoticeBean.DataBean> data = main.getData();
                        dataList.clear();
                        dataList.addAll(data);

                        noticeAdapter.notifyDataSetChanged();

                    }
                }else {
                    // On error only a log line is written and dataList is left unchanged.
                    Log.e("flag"," 获取到数据error"+error.getMessage());
                }
            }
        });
    }

}
