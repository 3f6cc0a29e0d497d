/*
 * Inflates activity_emergency_home in onCreate and adds no behavior of its own, so everything the
 * screen shows comes from that layout.
 */
package com.unicom.lygemergency.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;

/**
 * 应急首页
 */
public class EmergencyHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_home);
    }
}
