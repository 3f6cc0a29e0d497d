/*
 * Shows the assigned-instruction screen: a title bar with a back button and two swipeable pages,
 * unfinished and finished tasks, each a fragment. onCreate binds the tab and pager views first,
 * because initPager uses both.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.ViewpagerAdapter;
import com.unicom.lygemergency.fragment.TaskOverFragment;
import com.unicom.lygemergency.fragment.TaskdoingFragment;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerActivity extends AppCompatActivity {
    private XTabLayout tab;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manager);
        tab = findViewById(R.id.tab);
        pager = findViewById(R.id.pager);
        initHeader();
        initPager();
    }


    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("交派指令");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskManagerActivity.this.finish();
            }
        });
    }

    ViewpagerAdapter mViewpagerAdapter;

    //配置viewpager
    private void initPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        TaskdoingFragment taskdoingFragment = new TaskdoingFragment();
        TaskOverFragment taskOverFragment = new TaskOverFragment();
        fragmentList.add(taskdoingFragment);
        fragmentList.add(taskOverFragment);
        List<String> title = new ArrayList<>();
        title.add("未完成");
        title.add("已完成");
        // Fragments and titles are matched by index, so the first tab label belongs to the first
        // fragment.
        mViewpagerAdapter = new ViewpagerAdapter(getSupportFragmentManager(),fragmentList,title);
        pager.setAdapter(mViewpagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        pager.setOffscreenPageLimit(2);
        // Links the tabs to the pager so that selecting a tab and swiping between pages stay in
        // step.
        tab.setupWithViewPager(pager);
    }
}
