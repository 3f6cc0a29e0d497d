/*
 * Portrait task-tracking screen with a title bar and back button, showing three fragments in a
 * ViewPager with tabs. Each fragment receives the task id from the launching intent as its "id"
 * argument. The titles list is handed to the adapter in the same order as the fragments, so the
 * two lists must stay aligned when a page is added or moved.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.ViewpagerAdapter;
import com.unicom.lygemergency.fragment.FollowTaskFeekBackFragment;
import com.unicom.lygemergency.fragment.FollowTaskStaFragment;
import com.unicom.lygemergency.fragment.FollowTaskSuperviseFragment;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务跟踪：执行情况、反馈信息、督办信息三页，任务 id 来自 extra "id"，作为每页的参数 "id"
 */
public class FollowTaskActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_task);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        tv_titles.setText("任务跟踪");
        RelativeLayout back_container = findViewById(R.id.back_container);
        back_container.setOnClickListener(v -> finish());

        // May be null when the extra is missing; it is passed to every page unchanged.
        String id = getIntent().getStringExtra("id");
        List<Fragment> fragments = new ArrayList<>();
        // Order here sets the tab order: execution status, then feedback, then supervision.
        fragments.add(withId(new FollowTaskStaFragment(), id));
        fragments.add(withId(new FollowTaskFeekBackFragment(), id));
        fragments.add(withId(new FollowTaskSuperviseFragment(), id));
        List<String> titles = new ArrayList<>();
        titles.add("执行情况");
        titles.add("反馈信息");
        titles.add("督办信息");
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With the limit equal to the page count, all three pages stay alive off screen and none
        // is rebuilt when swiping.
        pager.setOffscreenPageLimit(fragments.size());
        XTabLayout tab = findViewById(R.id.tab);
        tab.setupWithViewPager(pager);
    }

    /**
     * Gives the fragment a new bundle holding only "id", replacing any earlier arguments; it runs
     * before the fragment is added.
     */
    private static Fragment withId(Fragment fragment, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
