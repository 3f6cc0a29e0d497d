/*
 * Hosts a one-page ViewPager showing the supervision fragment for one task id. Callers use start,
 * which puts the id into the intent. onCreate reads the id back before initPager runs, and
 * initPager hands it to the fragment as its "id" argument.
 */
package com.unicom.lygemergency.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.ViewpagerAdapter;
import com.unicom.lygemergency.fragment.FollowTaskSuperviseFragment;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskSuperviseDetailActivity extends AppCompatActivity {

    private ViewPager pager;
    private String id;

    /**
     * Builds the launching intent. The extra key "id" must match the one onCreate reads, or the
     * fragment receives null.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TaskSuperviseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_supervise_detail);
        pager = findViewById(R.id.pager);
        // Read before initPager, which copies this field into the fragment's arguments.
        id = getIntent().getStringExtra("id");

        initHeader();

        initPager();

    }

    private void initHeader() {
        // 设置activity为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // StatusBar Set
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        tv_titles.setText("通知督办");

        back_container.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Builds parallel lists of fragments and titles that the ViewpagerAdapter pairs up by index,
     * so both must keep the same length and order.
     */
    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        FollowTaskSuperviseFragment followTaskSuperviseFragment = new FollowTaskSuperviseFragment();
        Bundle bundle = new Bundle();
        // The id goes to the fragment under the same key "id" that the intent used.
        bundle.putString("id", id);
        followTaskSuperviseFragment.setArguments(bundle);
        fragments.add(followTaskSuperviseFragment);
        List<String> title = new ArrayList<>();
        title.add("督办信息");
        pager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager(), fragments, title));
        // The limit equals the page count, currently 1, so every page stays alive beside the shown
        // one.
        pager.setOffscreenPageLimit(fragments.size());

    }
}
