/*
 * Shows the missions of one event, picked by the "id" extra, as a vertical list with three status
 * counters, and opens a detail screen for a tapped mission. onCreate binds the header, reads the
 * event id, looks up the views and attaches the adapter, then initDate starts two GET requests:
 * one fills the counters and the other refills the list. Both send the stored access token as a
 * Bearer Authorization header and the event id as the eventId parameter. onResume runs initDate
 * again, so counters and list are fetched anew whenever the screen comes back to the foreground.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.MyTaskAdapter;
import com.unicom.lygemergency.bean.MyTaskCountBean;
import com.unicom.lygemergency.bean.MyTaskListBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTaskActivity extends AppCompatActivity {

    private TextView tv_titles;
    private RelativeLayout back_container;

    private RecyclerView rv_mytask;
    private MyTaskAdapter mMyTaskAdapter;
    /**
     * The adapter is built over this same list object, so responses clear and refill it in place
     * rather than assigning a new list.
     */
    private List<MyTaskListBean.DataBeans> mList = new ArrayList<>();
    //task count
    private TextView tv_done;
    private TextView tv_doing;
    private  TextView readytoreceive;
    private RelativeLayout empty_container;
    private  TextView eventName;
    //任务id
    private  String mEventId="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_task);

        // initHeader and initView look views up by id, so both must run after setContentView.
        initHeader();
        mEventId=getIntent().getStringExtra("id");
        initView();
        // initRecyclerData calls setAdapter on rv_mytask, which initView assigns, so this call
        // must come after initView or it hits a null field.
        initRecyclerData();
        initDate();
    }

    private void initRecyclerData() {
        mMyTaskAdapter = new MyTaskAdapter(mList, this);
        // The adapter position is used directly as an index into mList, and that mission's pid is
        // passed on as the "id" extra.
        mMyTaskAdapter.setOnItemClickListener(new MyTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Log.e("flag","点击了数据"+position);
                Log.e("flag","点击了数据的id"+mList.get(position).getPid());

                Intent intent = new Intent(MyTaskActivity.this, MyTaskDetailActivity.class);
                intent.putExtra("id",mList.get(position).getPid());
                startActivity(intent);

            }
        });
        rv_mytask.setAdapter(mMyTaskAdapter);
    }

    /**
     * Fires both requests back to back without waiting; their callbacks update separate views, so
     * the order in which they finish does not matter.
     */
    private void initDate() {
         //init task count
        initTaskCount();
        //init page data
        loadPagerData();

    }

    private void loadPagerData() {
        // The token is read on every call, so each reload uses whatever token is stored at that
        // moment.
        String token = SPUtil.getSPInstance(MyTaskActivity.this).getString("access_token");
        // builder's params
        Parameter builderParams = new Parameter()
                .add("Authorization",
                        "Bearer " + token);
        //请求参数
        Parameter requestData = new Parameter().add("eventId", mEventId);
        HttpRequest.GET(this, "https://api.example/gxyz_api/instruction/api/icrEventMission/page/app", builderParams, requestData,new BeanResponseListener<MyTaskListBean>(){
            @Override
            public void onResponse(MyTaskListBean main, Exception error) {
                if (error == null) {

                    // Cleared before the null check, so a response with null data leaves an empty
                    // list and shows the empty view. The adapter is notified on both paths.
                    mList.clear();
                    List<MyTaskListBean.DataBeans> data = main.getData();
                    if(data!=null){
                        //有数据
                        empty_container.setVisibility(View.GONE);
                        mList.addAll(data);
                        mMyTaskAdapter.notifyDataSetChanged();
                    }else{
                        //没有数据
                        Log.e("flag","没有任务");

                        empty_container.setVisibility(View.VISIBLE);
                        mMyTaskAdapter.notifyDataSetChanged();

                    }
                }else {
                    // On failure only a log line is written; mList and the empty view keep their
                    // previous state, so rows from an earlier load stay on screen.
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }
        });
    }

    /**
     * Fills the counters from the status endpoint: getYwc goes to tv_done, getZxz to tv_doing and
     * getDjs to readytoreceive. If data is null or the request fails, the counters keep whatever
     * text they already show.
     */
    private void initTaskCount() {

        String token = SPUtil.getSPInstance(MyTaskActivity.this).getString("access_token");
        // builder's params
        Parameter builderParams = new Parameter()
                .add("Authorization",
                        "Bearer " + token);
        //请求参数
        Parameter requestData = new Parameter().add("eventId", mEventId);
        HttpRequest.GET(this, "https://api.example/gxyz_api/instruction/api/icrEventMission/status/app", builderParams, requestData,new BeanResponseListener<MyTaskCountBean>(){
            @Override
            public void onResponse(MyTaskCountBean main, Exception error) {

                if (error == null) {
                    String s = main.toString();
                    if(s!=null){

                        Log.e("flag","任务数量获取成功"+main.getResultCode());

                        if(main.getData()!=null){
                            // Concatenating with "" makes each argument a String whatever the
                            // getter's type, so the CharSequence overload of setText is used; an
                            // int passed on its own would be read as a string resource id.
                            tv_done.setText(""+main.getData().getYwc());
                            tv_doing.setText(""+main.getData().getZxz());
                            readytoreceive.setText(""+main.getData().getDjs());
                        }

                        }
                    }else {
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }
        });


    }


    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //改变当前状态栏
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        tv_titles= findViewById(R.id.tv_titles);
        back_container= findViewById(R.id.back_container);
        tv_titles.setText("交派指令");

        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {

        rv_mytask = findViewById(R.id.rv_mytask);
        tv_done= findViewById(R.id.tv_done);
        tv_doing = findViewById(R.id.tv_doing);
        readytoreceive = findViewById(R.id.readytoreceive);
        eventName = findViewById(R.id.eventName);
        empty_container = findViewById(R.id.empty_container);

        // The event name comes straight from the launching intent, not from either request.
        eventName.setText(getIntent().getStringExtra("eventName"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rv_mytask.setLayoutManager(layoutManager);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches counters and list on every resume, for example when returning from
        // MyTaskDetailActivity, so data changed meanwhile is shown.
        initDate();
    }
}
