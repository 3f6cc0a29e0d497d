/*
 * Hosts the received-file list. After it sets up the status bar and a title bar whose back area
 * closes the screen, it puts a WorkbenchListFragment created for "file" into ll_container.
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

public class ReceiveFileListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_file_list);
        initHeader();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WorkbenchListFragment listFragment = WorkbenchListFragment.newInstance("file");
        // receiveStatus is written into the fragment's arguments bundle before the transaction
        // commits, so the fragment finds it next to the type given to newInstance.
        listFragment.getArguments().putString("receiveStatus", "all");
        // replace removes any fragment already in ll_container instead of stacking another one on
        // top of it.
        transaction.replace(R.id.ll_container, listFragment);
        transaction.commit();
    }


    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(ReceiveFileListActivity.this);
        StatusBarUtil.setRootViewFitsSystemWindows(ReceiveFileListActivity.this, false);
        StatusBarUtil.setStatusBarDarkTheme(ReceiveFileListActivity.this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("文件签收");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
