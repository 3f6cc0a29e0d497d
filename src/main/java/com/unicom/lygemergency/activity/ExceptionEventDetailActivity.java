/*
 * Shows one abnormal event as two tabs, latest progress and details, plus a floating button that
 * opens the upload screen. The event id, name and status come from the launching Intent and are
 * read before any view setup, because initView and initPager both use them. initHeader and
 * initView find the views, and initPager then fills the pager through a TypeAdapter. The button is
 * hidden when the status matches the finished key.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.TypeAdapter;
import com.unicom.lygemergency.bean.TypeEntity;
import com.unicom.lygemergency.constants.EventStatusEnum;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ExceptionEventDetailActivity extends AppCompatActivity {

    private RelativeLayout back_container;
    private TextView tv_back;
    private TextView tv_titles;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private DragFloatActionButton circle_button;

    private List<TypeEntity> list = new ArrayList<>();
    private TypeAdapter mTypeAdapter;

    /**
     * Each of these three may be null if the launching Intent did not put the matching extra.
     */
    private String eventId;
    private String eventName;
    private String eventStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_event_detail);
        eventId = getIntent().getStringExtra("eventId");
        eventName = getIntent().getStringExtra("eventName");
        eventStatus = getIntent().getStringExtra("eventStatus");
        // initView must run before initPager, because it assigns viewPager and tabLayout.
        initHeader();
        initView();
        initPager();
    }

    private void initView() {
        circle_button = findViewById(R.id.circle_button);
        viewPager = (ViewPager) findViewById(R.id.event_status_pager);
        tabLayout = findViewById(R.id.exception_event_tablayout);

        // The comparison is made on the enum key, so a null eventStatus gives false and the button
        // stays visible.
        if(EventStatusEnum.FINISH.getKey().equals(eventStatus)) {
            // INVISIBLE keeps the button's space in the layout while hiding it, so a finished
            // event offers no upload entry.
            circle_button.setVisibility(View.INVISIBLE);
        }

        circle_button.setOnClickListener((view)->{//悬浮按钮点击
            //跳转到上传
            Intent intent = new Intent(ExceptionEventDetailActivity.this,UploadNewsActivity.class);
            // The upload screen receives the event id under the extra name "id", not "eventId".
            intent.putExtra("id",eventId);
            intent.putExtra("eventName",eventName);
            //打开上传窗口
            startActivity(intent);

        });
    }

    private void initHeader() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        tv_titles = findViewById(R.id.tv_titles);
        tv_back = findViewById(R.id.tv_back);
        tv_back.setVisibility(View.INVISIBLE);
        back_container = findViewById(R.id.back_container);


        tv_titles.setText("异常事件");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initPager() {
        // Clearing first keeps exactly two tabs; both carry the same eventId so each page can load
        // data for this event.
        list.clear();

        list.add(new TypeEntity("最新进展","news",eventId));
        list.add(new TypeEntity("事件详情","detail",eventId));

        if (mTypeAdapter == null) {

            mTypeAdapter = new TypeAdapter(getSupportFragmentManager(),list);
        }

        // 为Viewpager 设置适配器
        viewPager.setAdapter(mTypeAdapter);

        // A limit of 2 covers the single other page of this two-page pager, so neither page is
        // destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

    }

}
