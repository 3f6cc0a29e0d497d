/*
 * Lists abnormal events in three status tabs inside a pager with a tab strip. onCreate runs
 * initHeader first, which locks portrait, styles the status bar, finds every view and wires the
 * back control. initPager then builds the three TypeEntity tabs and hands them to
 * ExceptionEventPagerAdapter, and binds the tab strip to the pager.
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
import com.unicom.lygemergency.adapter.ExceptionEventPagerAdapter;
import com.unicom.lygemergency.bean.TypeEntity;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ExceptionEventActivity extends AppCompatActivity {

    private RelativeLayout back_container;
    private TextView tv_back;
    private TextView tv_titles;
    private ViewPager viewPager;
    private XTabLayout tabLayout;

    /**
     * Shared with the adapter, which receives this same list instance.
     */
    private List<TypeEntity> list = new ArrayList<>();
    private ExceptionEventPagerAdapter mTypeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_event);
        // initHeader also looks up viewPager and tabLayout, so it must run before initPager uses
        // them.
        initHeader();
        initPager();
    }

    private void initHeader() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        tv_titles = findViewById(R.id.tv_titles);
        tv_back = findViewById(R.id.tv_back);
        // The back label is hidden, but the back_container around it still receives the tap that
        // finishes the activity.
        tv_back.setVisibility(View.INVISIBLE);
        back_container = findViewById(R.id.back_container);
        viewPager = (ViewPager) findViewById(R.id.event_status_pager);
        tabLayout = findViewById(R.id.exception_event_tablayout);

        tv_titles.setText("异常事件");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initPager() {
        // Clearing first keeps the list at exactly three tabs, even if initPager were called
        // again.
        list.clear();

        // The second argument is a status code passed to the adapter: "2", "1" and "0" for the
        // three tabs in order; the third argument is null for all three.
        list.add(new TypeEntity("待处置","2",null));
        list.add(new TypeEntity("处置中","1",null));
        list.add(new TypeEntity("已完结","0",null));

        if (mTypeAdapter == null) {

            mTypeAdapter = new ExceptionEventPagerAdapter(getSupportFragmentManager(), list);
        }

        // 为Viewpager 设置适配器
        viewPager.setAdapter(mTypeAdapter);

        // With three pages, a limit of 3 keeps every page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // Binding after setAdapter lets the tab strip create one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);

    }

}
