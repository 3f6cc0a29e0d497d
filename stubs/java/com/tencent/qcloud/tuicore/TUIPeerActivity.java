/*
 * Plain stand-in for the chat and call screens of Tencent's TUIKit (TUIChat, TUICallKit), which can't be had here:
 * a plain screen naming the kind of talk and the peer (IM user id, and the name when known).
 */
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

public class TUIPeerActivity extends Activity {
    public static final String TITLE = "title", PEER_ID = "peerId", PEER_NAME = "peerName";

    /** Opens the screen from the application context (the TUIKit calls take no context). */
    public static void open(String title, String peerId, String peerName) {
        Intent intent = new Intent(Utils.getApp(), TUIPeerActivity.class)
                .putExtra(TITLE, title).putExtra(PEER_ID, peerId).putExtra(PEER_NAME, peerName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(PEER_NAME);
        String id = getIntent().getStringExtra(PEER_ID);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText(getIntent().getStringExtra(TITLE) + "\n" + (TextUtils.isEmpty(name) ? id : name + "（" + id + "）"));
        setContentView(text);
    }
}
