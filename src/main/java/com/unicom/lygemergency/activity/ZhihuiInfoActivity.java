/*
 * Shows a portrait screen for the command structure, with a title bar and a back button. onCreate
 * inflates the layout and looks up rv_manager. It then calls initHeader, which locks portrait,
 * styles the status bar through StatusBarUtil, sets the title text and makes the back area finish
 * the activity. The adapter and user list fields are typed for ZhihuiListBean user entries.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.ZhihuiGroupInfoAdapter;
import com.unicom.lygemergency.bean.ZhihuiListBean;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhihuiInfoActivity extends AppCompatActivity {

    private RecyclerView rv_manager;
    private ZhihuiGroupInfoAdapter mAdapter;
    private List<ZhihuiListBean.DataBeans.AppUserVoListBeans> mAppUserVoListBeans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhihui_info);

        // rv_manager is resolved before initHeader, right after setContentView, because
        // findViewById needs the inflated layout.
        rv_manager = (RecyclerView) findViewById(R.id.rv_manager);

        initHeader();
    }


    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        tv_titles.setText("指挥体系");
        // The back area only finishes this activity, returning to whatever screen started it.
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
