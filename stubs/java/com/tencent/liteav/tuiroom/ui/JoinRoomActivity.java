/* Stand-in for Tencent TUIRoom's join-room screen (see TUIRoom): a plain screen asking for a room number; entering
 * it opens the room screen (TUIRoomActivity). */
package com.tencent.liteav.tuiroom.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.liteav.tuiroom.TUIRoom;

public class JoinRoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        EditText roomId = new EditText(this);
        roomId.setHint("请输入房间号");
        roomId.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(roomId);
        Button enter = new Button(this);
        enter.setText("进入房间");
        enter.setOnClickListener(v -> {
            String text = roomId.getText().toString().trim();
            if (TextUtils.isEmpty(text) || text.length() > 9) {
                Toast.makeText(this, "请输入房间号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Camera and microphone are always asked for as on, since this screen has no switches
            // for them, unlike the demo's join screen.
            TUIRoom.sharedInstance(this).enterRoom(Integer.parseInt(text), true, true);
            finish();
        });
        root.addView(enter);
        setContentView(root);
    }
}
