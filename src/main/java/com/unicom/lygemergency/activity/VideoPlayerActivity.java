/*
 * Plays one video from the "url" extra in a VideoView with standard media controls. The "title"
 * extra heads the screen and the back area closes it.
 */
package com.unicom.lygemergency.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.unicom.lygemergency.R;

/**
 * Plays one video attachment: extra "url" is its address, "title" the heading.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ((TextView) findViewById(R.id.tv_titles)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_container).setOnClickListener(v -> finish());
        VideoView video = findViewById(R.id.video_view);
        // The controller gives pause and seek controls over the view.
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Playback starts automatically only once the video is prepared, not when the URI is set.
        video.setOnPreparedListener(mp -> video.start());
    }
}
