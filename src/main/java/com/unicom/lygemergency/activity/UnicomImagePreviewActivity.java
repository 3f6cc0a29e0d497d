package com.unicom.lygemergency.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;

/**
 * Full-screen preview of one attachment image: extra "url" is its address, "pos" its tile index in the row.
 * A tap closes it.
 */
public class UnicomImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unicom_image_preview);
        ImageView image = findViewById(R.id.img_preview);
        // Glide ties the load to this activity, so it stops when the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(image);
        // Only a tap on the image closes the preview.
        image.setOnClickListener(v -> finish());
    }
}
