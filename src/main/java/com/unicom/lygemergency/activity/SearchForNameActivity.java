/*
 * Lists users fetched from the icrUser page endpoint and lets the user narrow them by real name.
 * onCreate wires the views and starts one unfiltered GET, then attaches the search click. The
 * response fills both mAllData, the full copy, and mDataBeans, the list the adapter renders. Later
 * searches only filter mAllData into mDataBeans in memory, so they have something to work with
 * only after that first response has arrived.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.SearchListAdapter;
import com.unicom.lygemergency.bean.UserPagerBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchForNameActivity extends AppCompatActivity {
    private TextView tv_search;
    private EditText et_name;
    private RecyclerView rv_nameList;
    private SearchListAdapter mAdapter;
    /**
     * Backs the adapter directly; it is cleared and refilled in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<UserPagerBean.DataBeans> mDataBeans = new ArrayList<>();
    /**
     * Full result of the last unfiltered load, and the source for every local search.
     */
    private List<UserPagerBean.DataBeans> mAllData = new ArrayList<>();
    private RelativeLayout empty_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_for_name);
        initView();
        initHeader();
        initRecyclerView();
        // An empty filter makes the response fill mAllData as well as the visible list.
        initData("");
        initClick();
    }


    private void initClick() {
        tv_search.setOnClickListener(v->{
            // Trimmed so stray spaces do not become part of the substring match.
            String s = et_name.getText().toString().trim();
            initDataLocal(s);
        });
    }

    // Filters the already loaded users by name without a new request
    private void initDataLocal(String s) {
        // Until a load has filled mAllData, a search leaves both the list and the empty view
        // untouched.
        if (mAllData.size() > 0){
            mDataBeans.clear();
            for (int i = 0; i <mAllData.size() ; i++) {
                // Case-sensitive substring match; an empty query matches every user and so
                // restores the full list.
                if (mAllData.get(i).getRealName().contains(s)){
                    mDataBeans.add(mAllData.get(i));
                }

            }
            // The empty view shows only after a search with no matches.
            if (mDataBeans.size() >0){
                empty_container.setVisibility(View.GONE);
            }else{
                empty_container.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initRecyclerView() {
        // The adapter holds mDataBeans itself, so later in-place edits appear once
        // notifyDataSetChanged is called.
        mAdapter = new SearchListAdapter(mDataBeans, this);
        rv_nameList.setAdapter(mAdapter);
    }

    private void initData(String s) {
        // The stored access token is sent as a Bearer Authorization header.
        String access_token = SPUtil.getSPInstance(this).getString("access_token");
        String header = "Bearer " + access_token;
        HttpRequest.GET(this, "https://emergency-api.example/gxyz_api/instruction/api/icrUser/page",
                new Parameter()
                    .add("Authorization", header),
                new Parameter()
                    .add("limit", 9999)
                    .add("planFlag", "1"),
                new BeanResponseListener<UserPagerBean>() {
                    @Override
                    public void onResponse(UserPagerBean main, Exception error) {
                        if (error == null) {
                                mDataBeans.clear();
                                mAllData.clear();
                                List<UserPagerBean.DataBeans> data = main.getData();
                                if (data!=null){
                                    Log.e("flag"," 获取到数据"+data);
                                    // With a non-empty filter only the matches are kept and
                                    // mAllData stays empty; onCreate passes an empty string, so it
                                    // takes the else branch.
                                    if (!s.equals("")){
                                        for (int i = 0; i <data.size() ; i++) {
                                            if (data.get(i).getRealName().contains(s)){
                                                mDataBeans.add(data.get(i));
                                            }
                                        }
                                    }else{
                                        mAllData.addAll(data);
                                        mDataBeans.addAll(data);
                                    }
                                }

                                mAdapter.notifyDataSetChanged();
                            } else {
                                // On failure the lists keep their earlier contents and the adapter
                                // is not notified.
                                Log.e("flag"," 获取到数据error"+error.getMessage());
                            }
                    }
                }
        );
    }

    private void initHeader() {
        // Locks the screen to portrait and sets up the translucent status bar before wiring the
        // title and the back button, which closes the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("搜索");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_name = (EditText) findViewById(R.id.et_name);
        rv_nameList = (RecyclerView) findViewById(R.id.rv_nameList);
        empty_container = (RelativeLayout) findViewById(R.id.empty_container);
    }
}
