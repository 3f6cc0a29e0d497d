/*
 * Inflates the activity_my_connect layout when created and does nothing else; everything shown
 * comes from that layout.
 */
package com.unicom.lygemergency.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;

/**
 * 我的联络
 */
public class MyConnectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_connect);
    }
}
