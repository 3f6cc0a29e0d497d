/*
 * Shows a portrait screen with a fixed title, a back button that closes it, and three tabs bound
 * to a swipeable pager. onCreate looks up the tab bar and pager first, because both initHeader and
 * initPager use them. initPager builds three entries, each pairing a tab title with a code string,
 * and gives them to WuziAdapter; the tab bar then follows the adapter's pages.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.WuziAdapter;
import com.unicom.lygemergency.bean.WuziPagerEntity;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LiliangDiaoduActivity extends AppCompatActivity {
    private ViewPager pager;
    WuziAdapter mWuziAdapter;

    private XTabLayout tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liliang_diaodu);
        tab = (XTabLayout) findViewById(R.id.tab);
        pager = (ViewPager) findViewById(R.id.pager);
        initHeader();

        initPager();
    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //修改为全透明

        StatusBarUtil.setTranslucentStatus(this);
        // 设置根布局的参数

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // 状态栏文字颜色及图标不使用深色

        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("力量调度");

        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPager() {
        List<WuziPagerEntity> list=new ArrayList<>();
        WuziPagerEntity wuziPagerEntity=new WuziPagerEntity("未出发","3");
        WuziPagerEntity wuziPagerEntity1=new WuziPagerEntity("在途中","4");
        WuziPagerEntity wuziPagerEntity2=new WuziPagerEntity("已到达","5");
        // The order these entries are added sets both the page order and the tab order.
        list.add(wuziPagerEntity); list.add(wuziPagerEntity1); list.add(wuziPagerEntity2);
        // The fragment manager is passed so the adapter can create and hold the page fragments for
        // this activity.
        mWuziAdapter = new WuziAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(mWuziAdapter);
        // With only three pages, a limit of three keeps every page alive, so switching tabs never
        // destroys one.
        pager.setOffscreenPageLimit(3);
        // This must come after setAdapter, since the tab bar builds its tabs from the pager's
        // adapter.
        tab.setupWithViewPager(pager);
    }
}
