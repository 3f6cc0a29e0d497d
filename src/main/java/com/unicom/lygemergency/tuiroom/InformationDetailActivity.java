/*
 * Shows a portrait-locked detail screen with status-bar styling, a title and a back area that
 * finishes the activity.
 */
package com.unicom.lygemergency.tuiroom;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.util.StatusBarUtil;

public class InformationDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        // initHeader looks up tv_titles and back_container, so it must come after setContentView,
        // or findViewById finds nothing.
        initHeader();
        initView();
    }

    private void initView() {

    }

    private void initHeader() {
        // Locks the screen to portrait before the StatusBarUtil calls adjust the status bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        tv_titles.setText("信息详情");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
