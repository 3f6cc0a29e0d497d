/*
 * Hosts the video-meeting screen. It fixes portrait orientation, applies translucent status-bar
 * settings through StatusBarUtil, sets the title and wires the back button to finish. It then
 * places a new BusinessMeetingFragment into ll_container with a single committed transaction.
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
import com.unicom.lygemergency.tuiroom.BusinessMeetingFragment;
import com.unicom.lygemergency.util.StatusBarUtil;

public class MeetingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);

        initHeader();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        BusinessMeetingFragment businessMeetingFragment = new BusinessMeetingFragment();
        // replace swaps out whatever fragment currently sits in ll_container. This runs on every
        // onCreate, including recreation.
        fragmentTransaction.replace(R.id.ll_container,businessMeetingFragment);
        fragmentTransaction.commit();
    }

    private void initHeader(){
        // Requested before the status-bar changes so the screen stays portrait while the meeting
        // fragment is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("视频会议");
        // Back only finishes this activity.
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingActivity.this.finish();
            }
        });
    }

}
