/*
 * Shows an event-detail screen with three tabbed pages in a swipeable pager. onCreate looks up the
 * views first, then sets up the portrait title bar and back button, then builds the tabs. The tab
 * list of TypeEntity items goes to a TypeEndAdapter, which supplies the pages. The tab strip is
 * then bound to the pager.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.TypeEndAdapter;
import com.unicom.lygemergency.bean.TypeEntity;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class EventEndDeatilActivity extends AppCompatActivity{

    private ViewPager pager;
    private XTabLayout xTablayout;
    /**
     * Holds the tab descriptors and is handed to the adapter, so the adapter reads this same list.
     */
    List<TypeEntity> list = new ArrayList<>();
    private TypeEndAdapter mTypeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_end_deatil);
        // initView must run before initPager, because initPager calls methods on pager and
        // xTablayout, which are null until they are looked up here.
        initView();
        initHeader();
        initPager();
    }

    private void initPager() {

        // Every entry carries the same third argument. The list is not cleared first, so this
        // relies on initPager running once per activity instance, which leaves exactly three tabs.
        list.add(new TypeEntity("事件信息","news","10010"));
        list.add(new TypeEntity("事件回放","back","10010"));
        list.add(new TypeEntity("我的任务","task","10010"));

        // The adapter is created only once per instance and wraps the activity's fragment manager.
        if (mTypeAdapter == null) {

            mTypeAdapter = new TypeEndAdapter(getSupportFragmentManager(), list);
        }

        // 为Viewpager 设置适配器
        pager.setAdapter(mTypeAdapter);

        // A limit of 3 covers the other two pages of this three-page pager, so no page is
        // destroyed when the user switches tabs.
        pager.setOffscreenPageLimit(3);
        // Binding the tab strip after the adapter is set lets it build one tab per adapter page.
        xTablayout.setupWithViewPager(pager);
        //说明tab切换了
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 2 only write a log line; page 1 and any other position do nothing.
                if (position==0){
                    Log.e("flag","收起软键盘"+position);
                }else if(position==1){

                }else if (position == 2) {
                    Log.e("flag","收起软键盘"+position);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initView() {
        xTablayout = ((XTabLayout) findViewById(R.id.xTablayout));
        pager= ((ViewPager) findViewById(R.id.pager));

    }

    private void initHeader() {

        // Locks the screen to portrait before the translucent status bar is applied.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles= findViewById(R.id.tv_titles);
        RelativeLayout back_container=findViewById(R.id.back_container);
        tv_titles.setText("事件详情");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
