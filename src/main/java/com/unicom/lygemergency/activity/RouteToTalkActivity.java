/*
 * Shows a static layout whose img_finish image closes the screen when tapped; the activity has no
 * other behaviour and loads no data.
 */
package com.unicom.lygemergency.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;

public class RouteToTalkActivity extends AppCompatActivity {

    private ImageView img_finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_to_talk);
        img_finish = findViewById(R.id.img_finish);
        img_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
