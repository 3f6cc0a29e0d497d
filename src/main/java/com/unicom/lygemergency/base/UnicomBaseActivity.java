/*
 * Base activity that locks the screen to portrait and makes the status bar translucent, with the
 * dark-text option off. If the layout has a back_container view, tapping it finishes the activity.
 * All of this runs in onCreate right after the framework call, so it can only find views that
 * exist at that moment.
 */
package com.unicom.lygemergency.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.util.StatusBarUtil;

public class UnicomBaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeader();

    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏为透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // 设置状态栏文字颜色
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        TextView view = (TextView) findViewById(R.id.tv_titles);

        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        // If no back_container is found, back_container is null and no listener is set.
        if (back_container != null) {
            back_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes only this activity, so the previous screen in the back stack shows
                    // again.
                    finish();
                }
            });
        }

    }




}
