/*
 * Sets the talk screen layout when the activity is created and does nothing else; it has no
 * fields, listeners or data loading.
 */
package com.unicom.lygemergency.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;

public class EmptyTalkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_talk);
    }
}
