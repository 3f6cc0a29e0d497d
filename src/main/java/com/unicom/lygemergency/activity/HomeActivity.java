package com.unicom.lygemergency.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.util.StatusBarUtil;

/**
 * 首页：登录后进入的主界面
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }
}
