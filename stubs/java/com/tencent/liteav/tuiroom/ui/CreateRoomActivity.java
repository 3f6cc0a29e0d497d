/* Stand-in for Tencent TUIRoom's create-room screen (see TUIRoom): a plain screen with a new room number and a button
 * that creates the room, which opens the room screen (TUIRoomActivity). */
package com.tencent.liteav.tuiroom.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.tuiroom.TUIRoom;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;

import java.util.Random;

public class CreateRoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int roomId = 100000 + new Random().nextInt(900000);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView label = new TextView(this);
        label.setText("新房间号：" + roomId);
        label.setTextSize(20);
        label.setGravity(Gravity.CENTER);
        root.addView(label);
        Button create = new Button(this);
        create.setText("创建房间");
        create.setOnClickListener(v -> {
            TUIRoom.sharedInstance(this).createRoom(roomId, TUIRoomCoreDef.SpeechMode.FREE_SPEECH, true, true, null);
            finish();
        });
        root.addView(create);
        setContentView(root);
    }
}
