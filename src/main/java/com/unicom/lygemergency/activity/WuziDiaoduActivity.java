/*
 * Shows a portrait screen with a title bar and three swipeable tabs. onCreate inflates the layout
 * and looks up the tab strip and pager. It then runs initHeader for the status bar, title and back
 * button. Last, initPager builds three WuziPagerEntity items, labelled not departed, in transit
 * and arrived with codes "0", "1" and "2", and hands them to WuziAdapter. The tab strip is then
 * linked to the pager, so both views must exist before initPager runs.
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

public class WuziDiaoduActivity extends AppCompatActivity {

    private XTabLayout tab;
    private ViewPager pager;
    WuziAdapter mWuziAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuzi_diaodu);
        // Both lookups must happen before initPager, which dereferences tab and pager.
        tab =(XTabLayout) findViewById(R.id.tab);
        pager =(ViewPager) findViewById(R.id.pager);
        initHeader();
        initPager();
    }

    private void initHeader() {
        // Locks portrait and styles the status bar through StatusBarUtil before the title and back
        // button are wired.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        tv_titles.setText("物资调度");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPager() {
        List<WuziPagerEntity> list=new ArrayList<>();
        // List order fixes tab order; each page gets a label and a code string "0", "1" or "2".
        WuziPagerEntity wuziPagerEntity = new WuziPagerEntity("未出发","0");
        WuziPagerEntity wuziPagerEntity1 = new WuziPagerEntity("在途中","1");
        WuziPagerEntity wuziPagerEntity2 = new WuziPagerEntity("已到达","2");
        list.add(wuziPagerEntity);
        list.add(wuziPagerEntity1);
        list.add(wuziPagerEntity2);
        mWuziAdapter = new WuziAdapter(getSupportFragmentManager(),list);
        pager.setAdapter(mWuziAdapter);
        // A limit of 3 with only three pages means every page is created up front and kept, so
        // switching tabs does not rebuild pages.
        pager.setOffscreenPageLimit(3);
        // Runs after setAdapter so the tab strip can read the pages the adapter now supplies.
        tab.setupWithViewPager(pager);
    }
}
