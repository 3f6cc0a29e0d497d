/*
 * Shows the leader instructions for one event in a RecyclerView, with an empty-state layout for
 * when the response has no data. onCreate binds the adapter to mList, reads the event id from the
 * intent extra "id", and requests the list with the saved bearer token. onResume requests it
 * again, and Android calls onResume right after onCreate and on every return to this screen, so
 * the list reloads each time. Each successful response replaces mList's contents in place and
 * notifies the adapter.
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
import com.unicom.lygemergency.adapter.ShiLeaderDisAdapter;
import com.unicom.lygemergency.bean.LeaderSuggetBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ShiLeaderActivity extends AppCompatActivity {

    private RecyclerView rv_shiLeader;
    private RelativeLayout empty_container;
    private String mEventId = "";
    /**
     * This is the instance handed to ShiLeaderDisAdapter, so it is always changed in place and
     * never reassigned.
     */
    private List<LeaderSuggetBean.DataBeans> mList = new ArrayList<>();
    private ShiLeaderDisAdapter mLeaderDisAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_leader);

        rv_shiLeader = findViewById(R.id.rv_shiLeader);
        empty_container = findViewById(R.id.empty_container);
        // The adapter is attached while mList is still empty, and rows appear only after a
        // response fills the list.
        mLeaderDisAdapter = new ShiLeaderDisAdapter(mList, this);
        rv_shiLeader.setAdapter(mLeaderDisAdapter);

        initHeader();
        //获取事件id
        mEventId = getIntent().getStringExtra("id");
        initRv();

        initData();

    }

    private void initData() {
        String token = SPUtil.getSPInstance(this).getString("access_token");
        String str = "Bearer " + token;
        HttpRequest.GET(ShiLeaderActivity.this, "https://emergency-api.example/gxyz_api/instruction/api/icrLeaderInstruction/get/app",
                new Parameter().add("Authorization", str),
                new Parameter().add("eventId", mEventId),
                new BeanResponseListener<LeaderSuggetBean>() {
                    @Override
                    public void onResponse(LeaderSuggetBean main, Exception e) {
                        // When e is non-null nothing is touched, so the previously loaded list
                        // stays visible.
                        if (e == null) {
                            String string = main.toString();
                            if (string != null) {
                                // Clearing before addAll keeps repeated loads from onResume from
                                // stacking duplicate rows.
                                mList.clear();
                                List<LeaderSuggetBean.DataBeans> records = main.getData();
                                // The empty view is hidden first and shown again only when data is
                                // null; a non-null empty list keeps it hidden, so an empty
                                // RecyclerView shows.
                                empty_container.setVisibility(View.GONE);
                                if (records != null) {
                                    mList.addAll(main.getData());
                                    mLeaderDisAdapter.notifyDataSetChanged();
                                } else {
                                    empty_container.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Log.e("flag", "暂无领导批示");
                            }
                        }
                    }
                });
    }


    private void initRv() {


    }

    private void initHeader() {
        setRequestedOrientation((ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        TextView tv_titles = findViewById(R.id.tv_titles);
        tv_titles.setText("领导批示");
        //返回
        RelativeLayout back_container = findViewById(R.id.back_container);
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    //刷新页面
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Reads the intent on every call rather than returning mEventId, so it gives the same value
     * unless the intent is replaced.
     */
    public String getEventId() {
        return getIntent().getStringExtra("id");
    }
}
