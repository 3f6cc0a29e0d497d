/* Stand-in for Tencent TUIRoom's room screen (see TUIRoom): a plain screen showing the room number it was given,
 * the user's role and the camera/microphone choice, with a button to leave. */
package com.tencent.liteav.tuiroom.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TUIRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_IS_HOST = "is_host";
    public static final String EXTRA_CAMERA = "open_camera";
    public static final String EXTRA_MICROPHONE = "open_microphone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(32, 36, 44));
        int room = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
        boolean host = getIntent().getBooleanExtra(EXTRA_IS_HOST, false);
        root.addView(label("房间号：" + room, 24));
        root.addView(label(host ? "主持人" : "参会者", 18));
        // The camera and microphone flags only choose the words shown; nothing is captured and no
        // one in the room is seen or heard, unlike the real room screen.
        root.addView(label("摄像头：" + (getIntent().getBooleanExtra(EXTRA_CAMERA, false) ? "开" : "关")
                + "  麦克风：" + (getIntent().getBooleanExtra(EXTRA_MICROPHONE, false) ? "开" : "关"), 16));
        Button leave = new Button(this);
        leave.setText("离开会议");
        leave.setOnClickListener(v -> finish());
        root.addView(leave);
        setContentView(root);
    }

    private TextView label(String text, int sizeSp) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setTextSize(sizeSp);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 12, 0, 12);
        return t;
    }
}
