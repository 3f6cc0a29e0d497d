/*
 * Shows the task management screen: a portrait header with a translucent status bar, the title
 * 任务管理 and a back area that closes it. It then fills ll_container with a WorkbenchListFragment
 * created for "task".
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.fragment.WorkbenchListFragment;
import com.unicom.lygemergency.util.StatusBarUtil;

/**
 * 任务管理
 */
public class OATaskListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_tasklist);
        // The header is set up first; the list itself comes entirely from the fragment.
        initHeader();
        //fragment显示列表
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // What "task" selects is decided inside WorkbenchListFragment.
        WorkbenchListFragment fragment = WorkbenchListFragment.newInstance("task");
        // replace removes any fragment already in ll_container before adding this one.
        transaction.replace(R.id.ll_container, fragment);
        // The commit is asynchronous, so the fragment is attached after onCreate returns.
        transaction.commit();
    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("任务管理");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
