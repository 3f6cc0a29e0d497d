/*
 * Sets up a portrait screen titled 领导批示 with a back area that closes it, and looks up the detail
 * RecyclerView; onCreate runs the header setup and then initData.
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
import com.unicom.lygemergency.util.StatusBarUtil;

public class ShiLeaderDisDetailActivity extends AppCompatActivity {

    private RecyclerView rv_shiLeaderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_leader_dis_detail);

        rv_shiLeaderDetail = findViewById(R.id.rv_shiLeaderDetail);

        initHeader();

        initData();

    }

    private void initData() {

    }

    private void initHeader() {
        // Portrait is requested first, and then the status bar is styled through StatusBarUtil
        // before the title is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        TextView tv_titles = findViewById(R.id.tv_titles);
        tv_titles.setText("领导批示");
        //返回
        RelativeLayout back_container = findViewById(R.id.back_container);
        // The whole back_container is the tap target, and finishing returns to whatever screen
        // started this one.
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
