/*
 * Shows the activity_work_level layout and nothing else; it has no fields, requests or listeners.
 */
package com.unicom.lygemergency.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;

public class WorkLevelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_level);

    }
}
